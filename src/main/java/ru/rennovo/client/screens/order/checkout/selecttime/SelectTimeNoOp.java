/*
 * Empty final class with no members, state or behaviour.
 */
package ru.rennovo.client.screens.order.checkout.selecttime;

public final class SelectTimeNoOp {
}
