package com.norsalix.logo.creator.logomaker.model;

/**
 * getlogo's answer. No field of it is read: the app keeps the raw text under "jsonData", so Gson
 * only checks that the answer is a JSON object.
 */
public class ServerData {
}
