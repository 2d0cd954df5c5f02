/*
 * A one-method callback that receives the string message the engine delivers for a registered
 * name.
 */
package com.zenrario.sdk;

interface IRuntimeInterface {

    void callback(String message);
}
