/*
 * Carries the ten shopping cart navigation arguments in a map keyed by argument name, holding
 * boxed values. fromBundle reads and validates a Bundle and rejects any missing key. Builder takes
 * every value up front, and toBundle writes the map back out. The typed getters unbox map entries,
 * while equals, hashCode and toString are built from those getters. Both creation paths store all
 * ten keys, and only formattedDate may hold null.
 */
package ru.rennovo.client.screens.order.cart;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

import ru.rennovo.client.model.dto.restaurant.Restaurant;

public class ShoppingCartFragmentArgs implements androidx.navigation.NavArgs {
   /**
    * Always holds all ten keys after fromBundle or Builder.build; a primitive getter would throw
    * NullPointerException on unboxing an absent key.
    */
   private final HashMap values;

   /**
    * Used only by fromBundle, which fills the map key by key.
    */
   private ShoppingCartFragmentArgs() {
      this.values = new HashMap();
   }

   /**
    * Copies the builder's map, so each built instance owns its own map and later changes to the
    * source do not affect it.
    */
   private ShoppingCartFragmentArgs(HashMap map) {
      HashMap copy = new HashMap();
      this.values = copy;
      copy.putAll(map);
   }

   public static ShoppingCartFragmentArgs fromBundle(Bundle bundle) {
      ShoppingCartFragmentArgs args = new ShoppingCartFragmentArgs();
      // The class loader is set before any read, so the Restaurant value can be unmarshalled with
      // the app's classes.
      bundle.setClassLoader(ShoppingCartFragmentArgs.class.getClassLoader());
      if (bundle.containsKey("restaurant")) {
         // Depends only on the Restaurant type, not on bundle contents; it fails the same way for
         // every bundle.
         if (!Parcelable.class.isAssignableFrom(Restaurant.class) && !Serializable.class.isAssignableFrom(Restaurant.class)) {
            throw new UnsupportedOperationException(Restaurant.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
         }

         // A key present with a null value reaches the null check below instead of being treated
         // as missing.
         Restaurant restaurant = (Restaurant)bundle.get("restaurant");
         if (restaurant == null) {
            throw new IllegalArgumentException("Argument \"restaurant\" is marked as non-null but was passed a null value.");
         }

         args.values.put("restaurant", restaurant);
      } else {
         throw new IllegalArgumentException("Required argument \"restaurant\" is missing and does not have an android:defaultValue");
      }

      // Keys are checked in a fixed order, and the first missing one throws, so a bundle lacking
      // several keys reports only the earliest.
      if (bundle.containsKey("restaurantOrSupplierId")) {
         // Bundle.getInt yields 0 when the key holds a value of another type, so such a value is
         // stored as 0 rather than rejected.
         int restaurantOrSupplierId = bundle.getInt("restaurantOrSupplierId");
         args.values.put("restaurantOrSupplierId", restaurantOrSupplierId);
      } else {
         throw new IllegalArgumentException("Required argument \"restaurantOrSupplierId\" is missing and does not have an android:defaultValue");
      }

      if (bundle.containsKey("groupOrderInvitedId")) {
         int groupOrderInvitedId = bundle.getInt("groupOrderInvitedId");
         args.values.put("groupOrderInvitedId", groupOrderInvitedId);
      } else {
         throw new IllegalArgumentException("Required argument \"groupOrderInvitedId\" is missing and does not have an android:defaultValue");
      }

      if (bundle.containsKey("isSupplier")) {
         boolean isSupplier = bundle.getBoolean("isSupplier");
         args.values.put("isSupplier", isSupplier);
      } else {
         throw new IllegalArgumentException("Required argument \"isSupplier\" is missing and does not have an android:defaultValue");
      }

      if (bundle.containsKey("takeaway")) {
         boolean takeaway = bundle.getBoolean("takeaway");
         args.values.put("takeaway", takeaway);
      } else {
         throw new IllegalArgumentException("Required argument \"takeaway\" is missing and does not have an android:defaultValue");
      }

      if (bundle.containsKey("formattedDate")) {
         // formattedDate is not null-checked, so a null string is stored and later written back as
         // null.
         String formattedDate = bundle.getString("formattedDate");
         args.values.put("formattedDate", formattedDate);
      } else {
         throw new IllegalArgumentException("Required argument \"formattedDate\" is missing and does not have an android:defaultValue");
      }

      if (bundle.containsKey("timeInMillis")) {
         long timeInMillis = bundle.getLong("timeInMillis");
         args.values.put("timeInMillis", timeInMillis);
      } else {
         throw new IllegalArgumentException("Required argument \"timeInMillis\" is missing and does not have an android:defaultValue");
      }

      if (bundle.containsKey("openInviteColleagues")) {
         boolean openInviteColleagues = bundle.getBoolean("openInviteColleagues");
         args.values.put("openInviteColleagues", openInviteColleagues);
      } else {
         throw new IllegalArgumentException("Required argument \"openInviteColleagues\" is missing and does not have an android:defaultValue");
      }

      if (bundle.containsKey("isMyGroupOrder")) {
         boolean isMyGroupOrder = bundle.getBoolean("isMyGroupOrder");
         args.values.put("isMyGroupOrder", isMyGroupOrder);
      } else {
         throw new IllegalArgumentException("Required argument \"isMyGroupOrder\" is missing and does not have an android:defaultValue");
      }

      if (bundle.containsKey("supplierOrderId")) {
         int supplierOrderId = bundle.getInt("supplierOrderId");
         args.values.put("supplierOrderId", supplierOrderId);
         // Reached only when all ten keys were present, so the returned instance holds every key.
         return args;
      } else {
         throw new IllegalArgumentException("Required argument \"supplierOrderId\" is missing and does not have an android:defaultValue");
      }
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (o != null && this.getClass() == o.getClass()) {
         ShoppingCartFragmentArgs that = (ShoppingCartFragmentArgs)o;
         // For each argument, presence is compared before value; restaurant and formattedDate use
         // null-safe equals, and the rest use ==.
         if (this.values.containsKey("restaurant") != that.values.containsKey("restaurant")) {
            return false;
         } else if (this.getRestaurant() != null) {
            if (!this.getRestaurant().equals(that.getRestaurant())) {
               return false;
            }
         } else if (that.getRestaurant() != null) {
            return false;
         }

         if (this.values.containsKey("restaurantOrSupplierId") != that.values.containsKey("restaurantOrSupplierId")) {
            return false;
         } else if (this.getRestaurantOrSupplierId() != that.getRestaurantOrSupplierId()) {
            return false;
         } else if (this.values.containsKey("groupOrderInvitedId") != that.values.containsKey("groupOrderInvitedId")) {
            return false;
         } else if (this.getGroupOrderInvitedId() != that.getGroupOrderInvitedId()) {
            return false;
         } else if (this.values.containsKey("isSupplier") != that.values.containsKey("isSupplier")) {
            return false;
         } else if (this.isSupplier() != that.isSupplier()) {
            return false;
         } else if (this.values.containsKey("takeaway") != that.values.containsKey("takeaway")) {
            return false;
         } else if (this.isTakeaway() != that.isTakeaway()) {
            return false;
         } else if (this.values.containsKey("formattedDate") != that.values.containsKey("formattedDate")) {
            return false;
         } else if (this.getFormattedDate() != null) {
            if (!this.getFormattedDate().equals(that.getFormattedDate())) {
               return false;
            }
         } else if (that.getFormattedDate() != null) {
            return false;
         }

         if (this.values.containsKey("timeInMillis") != that.values.containsKey("timeInMillis")) {
            return false;
         } else if (this.getTimeInMillis() != that.getTimeInMillis()) {
            return false;
         } else if (this.values.containsKey("openInviteColleagues") != that.values.containsKey("openInviteColleagues")) {
            return false;
         } else if (this.isOpenInviteColleagues() != that.isOpenInviteColleagues()) {
            return false;
         } else if (this.values.containsKey("isMyGroupOrder") != that.values.containsKey("isMyGroupOrder")) {
            return false;
         } else if (this.isMyGroupOrder() != that.isMyGroupOrder()) {
            return false;
         } else if (this.values.containsKey("supplierOrderId") != that.values.containsKey("supplierOrderId")) {
            return false;
         } else {
            // Equal instances agree on every field hashCode reads, which keeps equals and hashCode
            // consistent.
            return this.getSupplierOrderId() == that.getSupplierOrderId();
         }
      } else {
         return false;
      }
   }

   public String getFormattedDate() {
      return (String)this.values.get("formattedDate");
   }

   public int getGroupOrderInvitedId() {
      return (Integer)this.values.get("groupOrderInvitedId");
   }

   public Restaurant getRestaurant() {
      return (Restaurant)this.values.get("restaurant");
   }

   public int getRestaurantOrSupplierId() {
      return (Integer)this.values.get("restaurantOrSupplierId");
   }

   public int getSupplierOrderId() {
      return (Integer)this.values.get("supplierOrderId");
   }

   public long getTimeInMillis() {
      return (Long)this.values.get("timeInMillis");
   }

   @Override
   public int hashCode() {
      // Combines the fields in declaration order with multiplier 31, using 1 or 0 for booleans and
      // 0 for null objects.
      int result = 1;
      result = 31 * result + (this.getRestaurant() != null ? this.getRestaurant().hashCode() : 0);
      result = 31 * result + this.getRestaurantOrSupplierId();
      result = 31 * result + this.getGroupOrderInvitedId();
      result = 31 * result + (this.isSupplier() ? 1 : 0);
      result = 31 * result + (this.isTakeaway() ? 1 : 0);
      result = 31 * result + (this.getFormattedDate() != null ? this.getFormattedDate().hashCode() : 0);
      long timeInMillis = this.getTimeInMillis();
      // Because >>> binds tighter than ^, this folds the high half into the low half; for
      // 0x100000002L, t>>>32 is 1, the XOR is 0x100000003 and the int cast gives 3.
      result = 31 * result + (int)(timeInMillis ^ timeInMillis >>> 32);
      result = 31 * result + (this.isOpenInviteColleagues() ? 1 : 0);
      result = 31 * result + (this.isMyGroupOrder() ? 1 : 0);
      result = 31 * result + this.getSupplierOrderId();
      return result;
   }

   public boolean isMyGroupOrder() {
      return (Boolean)this.values.get("isMyGroupOrder");
   }

   public boolean isOpenInviteColleagues() {
      return (Boolean)this.values.get("openInviteColleagues");
   }

   public boolean isSupplier() {
      return (Boolean)this.values.get("isSupplier");
   }

   public boolean isTakeaway() {
      return (Boolean)this.values.get("takeaway");
   }

   public Bundle toBundle() {
      Bundle bundle = new Bundle();
      Restaurant restaurant;
      if (this.values.containsKey("restaurant")) {
         restaurant = (Restaurant)this.values.get("restaurant");
         // A null restaurant takes this branch; casting null to Parcelable returns null, so the
         // key is written with a null value.
         if (Parcelable.class.isAssignableFrom(Restaurant.class) || restaurant == null) {
            bundle.putParcelable("restaurant", (Parcelable)Parcelable.class.cast(restaurant));
         } else {
            // Reached only when Restaurant is not Parcelable; Serializable is the fallback, and
            // the method throws if Restaurant is neither.
            if (!Serializable.class.isAssignableFrom(Restaurant.class)) {
               throw new UnsupportedOperationException(Restaurant.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }

            bundle.putSerializable("restaurant", (Serializable)Serializable.class.cast(restaurant));
         }
      }

      // Keys absent from the map are skipped rather than written as defaults, so the bundle
      // mirrors exactly what the map holds.
      if (this.values.containsKey("restaurantOrSupplierId")) {
         bundle.putInt("restaurantOrSupplierId", (Integer)this.values.get("restaurantOrSupplierId"));
      }

      if (this.values.containsKey("groupOrderInvitedId")) {
         bundle.putInt("groupOrderInvitedId", (Integer)this.values.get("groupOrderInvitedId"));
      }

      if (this.values.containsKey("isSupplier")) {
         bundle.putBoolean("isSupplier", (Boolean)this.values.get("isSupplier"));
      }

      if (this.values.containsKey("takeaway")) {
         bundle.putBoolean("takeaway", (Boolean)this.values.get("takeaway"));
      }

      if (this.values.containsKey("formattedDate")) {
         bundle.putString("formattedDate", (String)this.values.get("formattedDate"));
      }

      if (this.values.containsKey("timeInMillis")) {
         bundle.putLong("timeInMillis", (Long)this.values.get("timeInMillis"));
      }

      if (this.values.containsKey("openInviteColleagues")) {
         bundle.putBoolean("openInviteColleagues", (Boolean)this.values.get("openInviteColleagues"));
      }

      if (this.values.containsKey("isMyGroupOrder")) {
         bundle.putBoolean("isMyGroupOrder", (Boolean)this.values.get("isMyGroupOrder"));
      }

      if (this.values.containsKey("supplierOrderId")) {
         bundle.putInt("supplierOrderId", (Integer)this.values.get("supplierOrderId"));
      }

      return bundle;
   }

   @Override
   public String toString() {
      // Each primitive getter unboxes here, so every key must be present for this to return.
      return "ShoppingCartFragmentArgs{restaurant=" + this.getRestaurant() + ", restaurantOrSupplierId=" + this.getRestaurantOrSupplierId() + ", groupOrderInvitedId=" + this.getGroupOrderInvitedId() + ", isSupplier=" + this.isSupplier() + ", takeaway=" + this.isTakeaway() + ", formattedDate=" + this.getFormattedDate() + ", timeInMillis=" + this.getTimeInMillis() + ", openInviteColleagues=" + this.isOpenInviteColleagues() + ", isMyGroupOrder=" + this.isMyGroupOrder() + ", supplierOrderId=" + this.getSupplierOrderId() + "}";
   }

   /**
    * Collects all ten arguments through its constructor and produces instances with build; it has
    * no setters.
    */
   public static final class Builder {
      private final HashMap values;

      public Builder(Restaurant restaurant, int restaurantOrSupplierId, int groupOrderInvitedId, boolean isSupplier, boolean takeaway, String formattedDate, long timeInMillis, boolean openInviteColleagues, boolean isMyGroupOrder, int supplierOrderId) {
         this.values = new HashMap();
         // The null restaurant is rejected before any value is stored; formattedDate is accepted
         // as null.
         if (restaurant == null) {
            throw new IllegalArgumentException("Argument \"restaurant\" is marked as non-null but was passed a null value.");
         } else {
            this.values.put("restaurant", restaurant);
            this.values.put("restaurantOrSupplierId", restaurantOrSupplierId);
            this.values.put("groupOrderInvitedId", groupOrderInvitedId);
            this.values.put("isSupplier", isSupplier);
            this.values.put("takeaway", takeaway);
            this.values.put("formattedDate", formattedDate);
            this.values.put("timeInMillis", timeInMillis);
            this.values.put("openInviteColleagues", openInviteColleagues);
            this.values.put("isMyGroupOrder", isMyGroupOrder);
            this.values.put("supplierOrderId", supplierOrderId);
         }
      }

      public ShoppingCartFragmentArgs build() {
         // Each call returns a new instance with its own copy of the map.
         return new ShoppingCartFragmentArgs(this.values);
      }
   }
}
