/*
 * Carries the two navigation arguments of the group-order invite screen, restaurantId and
 * editGroupOrder, as boxed values in a private map. fromBundle reads them from a Bundle and
 * Builder sets them directly. Both paths store both keys or throw, so the unboxing getters always
 * find a value. toBundle writes back whichever keys are present, and equals, hashCode and toString
 * all read through the getters.
 */
package ru.rennovo.client.screens.order.invite;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class GroupOrderInviteFragmentArgs implements NavArgs {

    private final HashMap arguments = new HashMap();

    private GroupOrderInviteFragmentArgs() {
    }

    private GroupOrderInviteFragmentArgs(HashMap hashMap) {
        this.arguments.putAll(hashMap);
    }

    @NonNull
    public static GroupOrderInviteFragmentArgs fromBundle(@NonNull Bundle bundle) {
        GroupOrderInviteFragmentArgs groupOrderInviteFragmentArgs = new GroupOrderInviteFragmentArgs();
        // Points the bundle at this class's loader before any value is read from it.
        bundle.setClassLoader(GroupOrderInviteFragmentArgs.class.getClassLoader());
        // restaurantId is checked first, so a bundle lacking both keys reports restaurantId; with
        // restaurantId = 5 alone it fails on editGroupOrder instead.
        if (bundle.containsKey("restaurantId")) {
            groupOrderInviteFragmentArgs.arguments.put("restaurantId", Integer.valueOf(bundle.getInt("restaurantId")));
            if (bundle.containsKey("editGroupOrder")) {
                groupOrderInviteFragmentArgs.arguments.put("editGroupOrder", Boolean.valueOf(bundle.getBoolean("editGroupOrder")));
                return groupOrderInviteFragmentArgs;
            }
            throw new IllegalArgumentException("Required argument \"editGroupOrder\" is missing and does not have an android:defaultValue");
        }
        throw new IllegalArgumentException("Required argument \"restaurantId\" is missing and does not have an android:defaultValue");
    }

    @SuppressWarnings("unused")
    public boolean isEditGroupOrder() {
        return (Boolean) this.arguments.get("editGroupOrder");
    }

    public int getRestaurantId() {
        return (Integer) this.arguments.get("restaurantId");
    }

    @SuppressWarnings("unused")
    @NonNull
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("restaurantId")) {
            bundle.putInt("restaurantId", (Integer) this.arguments.get("restaurantId"));
        }
        if (this.arguments.containsKey("editGroupOrder")) {
            bundle.putBoolean("editGroupOrder", (Boolean) this.arguments.get("editGroupOrder"));
        }
        return bundle;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        GroupOrderInviteFragmentArgs groupOrderInviteFragmentArgs = (GroupOrderInviteFragmentArgs) obj;
        // Two instances match only when each key is present in both or in neither and the unboxed
        // values are equal.
        if (this.arguments.containsKey("restaurantId") != groupOrderInviteFragmentArgs.arguments.containsKey("restaurantId") || getRestaurantId() != groupOrderInviteFragmentArgs.getRestaurantId() || this.arguments.containsKey("editGroupOrder") != groupOrderInviteFragmentArgs.arguments.containsKey("editGroupOrder") || isEditGroupOrder() != groupOrderInviteFragmentArgs.isEditGroupOrder()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // For restaurantId 7 and editGroupOrder true: (7 + 31) * 31 + 1 = 1179.
        return ((getRestaurantId() + 31) * 31) + (isEditGroupOrder() ? 1 : 0);
    }

    @Override
    public String toString() {
        return "GroupOrderInviteFragmentArgs{restaurantId=" + getRestaurantId() + ", editGroupOrder=" + isEditGroupOrder() + "}";
    }

    @SuppressWarnings("unused")
    public static final class Builder {
        private final HashMap arguments;

        /**
         * i becomes restaurantId and z becomes editGroupOrder; there are no setters, so both are
         * fixed here.
         */
        public Builder(int i, boolean z) {
            this.arguments = new HashMap();
            this.arguments.put("restaurantId", Integer.valueOf(i));
            this.arguments.put("editGroupOrder", Boolean.valueOf(z));
        }

        @NonNull
        public GroupOrderInviteFragmentArgs build() {
            // The private constructor copies the builder's entries into the new instance's own
            // map.
            return new GroupOrderInviteFragmentArgs(this.arguments);
        }
    }
}
