/*
 * Lets an integration report through initialized() whether it can be used.
 */
package com.nordedor.hook;

public interface IHook {

    boolean initialized();

}
