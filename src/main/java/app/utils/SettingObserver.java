package app.utils;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SettingObserver {

    /**
     * Static, so the value and listeners are shared across the whole process.
     */
    private static String currentValue;
    public static final SettingObserver INSTANCE = new SettingObserver();    // Final instance

    private static final List<Function1> listeners = new ArrayList<>();  // List to hold the listeners

    // Private constructor to prevent instantiation
    private SettingObserver() {
    }


    // Function to notify listeners
    private final void notifyListeners() {
        for (Function1 listener : listeners) {
            listener.invoke(currentValue);
        }
    }

    // Method to add a listener
    public final void addListener(Function1 listener) {
        listeners.add(listener);
        // New listeners get the current value at once, which is null before setValue has been
        // called.
        listener.invoke(currentValue);
    }

    // Method to remove a listener
    public final void removeListener(Function1 listener) {
        listeners.remove(listener);
    }

    // Method to set the new value
    public final void setValue(String value) {
        // Setting an equal value again notifies no one.
        if (!Intrinsics.areEqual(currentValue, value)) {
            currentValue = value;
            notifyListeners();
        }
    }


}
