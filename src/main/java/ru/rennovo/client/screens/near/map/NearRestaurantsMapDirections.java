/*
 * Declares no navigation actions; the class has no members.
 */
package ru.rennovo.client.screens.near.map;

public final class NearRestaurantsMapDirections {
}
