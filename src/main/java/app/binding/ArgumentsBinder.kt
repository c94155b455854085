/*
 * Injects navigation arguments into a target object by reflection, writing them into its field
 * marked with @Arguments.
 */
package app.binding

import androidx.navigation.NavArgs
import ru.rennovo.core.arguments.binder.Arguments
import java.lang.reflect.Field

object ArgumentsBinder {

    private fun Field.makeAccessible() = also { field ->
        field.takeIf { (it.isAccessible).not() }?.apply { isAccessible = true }
    }

    // Assigns args to the first field of the target annotated with @Arguments.
    fun <T : NavArgs> bindArguments(args: T, target: Any) {
        // Scans only the class's own declared fields, not inherited ones; every field visited up
        // to the match is made accessible first.
        target.javaClass.declaredFields.forEach { field ->
            if (field.makeAccessible().isAnnotationPresent(Arguments::class.java)) {
                field.set(target, args)
                return
            }
        }
        error("Arguments annotation not found for target $target")
    }
}
