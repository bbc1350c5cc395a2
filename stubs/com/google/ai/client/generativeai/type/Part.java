// Stand-in for com.google.ai.client.generativeai.type.Part (Google AI client SDK for Android, not served
// here); only text parts are made here.
package com.google.ai.client.generativeai.type;

public interface Part {
}
