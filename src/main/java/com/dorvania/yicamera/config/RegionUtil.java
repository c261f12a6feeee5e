package com.dorvania.yicamera.config;

/**
 * Region checks of the about screen, by the user's country as CountryManager holds it.
 */
public class RegionUtil {
}
