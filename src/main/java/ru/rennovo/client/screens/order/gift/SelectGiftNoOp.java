/*
 * Empty final class with no members, state or behaviour.
 */
package ru.rennovo.client.screens.order.gift;

public final class SelectGiftNoOp {
}
