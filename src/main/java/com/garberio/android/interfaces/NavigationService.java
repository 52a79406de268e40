/*
 * Declares key-based screen navigation operations and a back-press hook, with listeners that can
 * be registered and unregistered and that each report a back press through a boolean.
 */
package com.garberio.android.interfaces;

public interface NavigationService
{
    void go(Object key);

    void back();

    boolean hasRoot();

    void replace(Object key);

    void set(Object key);

    void up(Object key);

    boolean onBackPressed();

    void registerOnBackPressedListener(NavigationService.OnBackPressedListener listener);

    void unregisterOnBackPressedListener(NavigationService.OnBackPressedListener listener);

    interface OnBackPressedListener
    {
        boolean onBackPressed();
    }
}
