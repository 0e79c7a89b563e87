package com.dradenor.doraemon.common.data

import java.io.Serializable

/** A network request recorded on a page; the pool keeps the records of each key in a list. */
class NetworkData : Serializable
