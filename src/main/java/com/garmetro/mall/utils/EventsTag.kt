/*
 * Holds a shared event tag constant whose value equals its name.
 */
package com.garmetro.mall.utils

object EventsTag {

    const val  logOut2Main = "logOut2Main"

}
