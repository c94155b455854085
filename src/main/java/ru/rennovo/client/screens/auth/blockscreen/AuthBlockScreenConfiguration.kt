/*
 * Carries resource ids for a blocking screen's toolbar title, logo, heading and description, plus
 * its stack type, as a hand-written Parcelable so it can travel in fragment arguments.
 * writeToParcel and createFromParcel must keep the same order: four ints, then the enum name.
 */
package ru.rennovo.client.screens.auth.blockscreen

import android.os.Parcel
import android.os.Parcelable
import ru.rennovo.client.navigation.etc.StackType

data class AuthBlockScreenConfiguration(
    val screenTitle: Int,
    val logo: Int,
    val title: Int,
    val description: Int,
    val stackType: StackType
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(screenTitle)
        parcel.writeInt(logo)
        parcel.writeInt(title)
        parcel.writeInt(description)
        // Stored by name and restored with valueOf, so renaming a StackType constant makes older
        // parcels throw IllegalArgumentException on read.
        parcel.writeString(stackType.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AuthBlockScreenConfiguration> {
        override fun createFromParcel(parcel: Parcel): AuthBlockScreenConfiguration {
            // Reads in write order; the !! throws if the name slot holds null.
            return AuthBlockScreenConfiguration(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                StackType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<AuthBlockScreenConfiguration?> {
            return arrayOfNulls(size)
        }
    }
}
