/*
 * Empty event type that carries no data; only its type identifies it.
 */
package com.lorvalix.ezagriculture.discern.events;

public class PublishEvent {
}
