/*
 * Holds a static initialize method whose body does nothing.
 */
package com.example.zipscreenlock.service;

public abstract class ServiceHelper {

    public static void initialize() {}
}
