package app.dorriren.web;

/**
 * BSA API login return callback interface
 *
 */
public interface ApiHost {
}
