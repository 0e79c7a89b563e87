package common

/** Hands out the hosts of the app's services. */
interface HostProvider
