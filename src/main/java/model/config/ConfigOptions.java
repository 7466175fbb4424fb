package model.config;

/**
 * Further options of a recognition config; RecognizeConfig takes it but reads none.
 */
public class ConfigOptions {
}
