/*
 * Empty interface that declares no methods for contact data sources.
 */
package com.velvitor.app.ui.chat.data.source;

public interface ContactsDataSource {
}
