/*
 * Empty class whose instances serve only as a signal, carrying no data.
 */
package com.garbetro.ytlike.models.events;

public class GetProfileEvent {
}
