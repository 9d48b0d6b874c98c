package com.obmebex.gdx.service;

/**
 * Parental-control settings of a distribution channel; registered in ServiceLocator where present.
 */
public interface ParentalSettings {
}
