/*
 * Empty repository class with no fields or methods for contacts.
 */
package com.velvitor.app.ui.chat.data.source;

public class ContactsRepository {
}
