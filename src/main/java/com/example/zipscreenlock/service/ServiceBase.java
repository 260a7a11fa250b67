/*
 * Abstract class with no members or behavior.
 */
package com.example.zipscreenlock.service;

public abstract class ServiceBase {
}
