package app.caltetor.coach

import app.caltetor.coach.ui.BluetoothAccess

/** Bluetooth access that is always granted without prompting. */
public object GrantedBluetoothAccess : BluetoothAccess {
  /**
   * Returns true without asking, so callers always proceed as granted.
   */
  override suspend fun request(): Boolean = true
}
