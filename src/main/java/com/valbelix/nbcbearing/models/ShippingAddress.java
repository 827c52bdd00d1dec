package com.valbelix.nbcbearing.models;

/**
 * The shipping address of a ProductOrder; nothing reads its contents.
 */
public final class ShippingAddress {
}
