package app.caltetor.core.ble
