package keyinput

//Обертка
@JvmInline
value class KeyEventType(private val value: Int) {

    /**
     * type() maps any action other than ACTION_UP or ACTION_DOWN to unknown.
     */
    companion object {
        /**
         * The [unknown] type.
         */
        val unknown: KeyEventType = KeyEventType(0)

        /**
         * The [up] type.
         * 0x00000001
         */
        val up: KeyEventType = KeyEventType(1)

        /**
         * The [down] type.
         * 0x00000002
         */
        val down: KeyEventType = KeyEventType(2)
    }

}
