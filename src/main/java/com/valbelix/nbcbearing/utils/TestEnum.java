/*
 * Defines two constants, USERNAME and PASSWORD, that carry identical string pairs, each exposed as
 * a public final field and a getter.
 */
package com.valbelix.nbcbearing.utils;

public enum TestEnum {
    USERNAME("test", "eoor"),
    PASSWORD("test", "eoor");

    public final String test;
    public final String test2;

    TestEnum(String test, String test2) {
        this.test = test;
        this.test2 = test2;
    }

    public final String getTest() {
        return test;
    }

    public final String getTest2() {
        return test2;
    }

}
