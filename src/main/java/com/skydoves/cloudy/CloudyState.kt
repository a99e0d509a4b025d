package com.skydoves.cloudy

/** The state of a blur: rememberCloudyState starts at Nothing (the one state any file names). */
sealed interface CloudyState {
    data object Nothing : CloudyState
}
