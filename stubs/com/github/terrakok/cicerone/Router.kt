// Stand-in for Cicerone 7.1's Router (com.github.terrakok.cicerone.Router): the served class has
// final methods, and the app's NavigationModule.RouterWrapper overrides them. Same commands, open
// methods, built on the served BaseRouter and its Forward/Replace/BackTo/Back commands.
package com.github.terrakok.cicerone

open class Router : BaseRouter() {

    /**
     * Takes no clearContainer flag, unlike Cicerone's navigateTo; Forward gets its default.
     */
    open fun navigateTo(screen: Screen) {
        executeCommands(Forward(screen))
    }

    open fun newRootScreen(screen: Screen) {
        executeCommands(BackTo(null), Replace(screen))
    }

    open fun replaceScreen(screen: Screen) {
        executeCommands(Replace(screen))
    }

    open fun backTo(screen: Screen?) {
        executeCommands(BackTo(screen))
    }

    open fun newRootChain(vararg screens: Screen) {
        val commands = screens.mapIndexed { index, screen -> if (index == 0) Replace(screen) else Forward(screen) }
        executeCommands(BackTo(null), *commands.toTypedArray())
    }

    open fun exit() {
        executeCommands(Back())
    }
}
