/*
 * Declares an empty final class with no fields or methods.
 */
package com.zenvenix.sms_note_composer_smartwatch_lite;

public final class GeneratedResources
{
}
