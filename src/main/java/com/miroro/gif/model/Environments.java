package com.miroro.gif.model;

/**
 * The picking back end that a session talks to.
 */
public enum Environments {
    PROD
}
