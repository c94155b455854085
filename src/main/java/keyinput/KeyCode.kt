package keyinput

import androidx.compose.ui.input.key.Key

fun keyCodeToKey(nativeKeyCode: Int): Key {
    // The key code goes into the upper 32 bits, the lower 32 bits stay zero.
    val highPart = nativeKeyCode.toLong() shl 32
    val lowPart = 0L and 0xffffffffL
    // Example: key code 29 becomes 29 shl 32 = 0x1D00000000.
    return Key(highPart or lowPart)
}
