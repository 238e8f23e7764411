/*
 * A checked exception with no message or fields of its own.
 */
package com.brirador.app.screen.villages_manager.village_downloader;

public final class DownloadFailedException extends Exception {
}
