package com.mibemex.whatsauto;

/**
 * The feature grid's cloud API entry: the same reply-server screen (URL and optional header).
 */
public class CloudAPIActivity extends ServerActivity {
}
