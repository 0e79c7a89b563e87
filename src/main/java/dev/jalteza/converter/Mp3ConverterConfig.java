package dev.jalteza.converter;

/**
 * What a WAV to MP3 conversion is asked for; the encoder's native code reads it.
 */
public class Mp3ConverterConfig {
}
