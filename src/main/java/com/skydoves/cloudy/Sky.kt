package com.skydoves.cloudy

/** The shared backdrop that sky-blurred surfaces draw from; rememberSky() keeps one per composition. */
class Sky
