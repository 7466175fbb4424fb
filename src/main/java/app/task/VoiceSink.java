/*
 * Marker interface with no methods; VoiceCache casts its sink to TaskVoiceSink before use.
 */
package app.task;

public interface VoiceSink {
}
