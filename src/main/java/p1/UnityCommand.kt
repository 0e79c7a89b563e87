package p1

/** A message between the app and a Unity player, which [app.dorvebex.DorveBex]'s bridge handles. */
class UnityCommand
