/*
 * Declares direct, non-reactive insert, lookup by key and clear for ContactEntity settings.
 */
package app.database;

import androidx.annotation.NonNull;

import app.model.ContactEntity;

public interface SettingDao {
  void insertSetting(@NonNull ContactEntity setting);

  ContactEntity getSettingByKey(String key);

  void clearSettings();
}
