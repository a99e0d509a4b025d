package com.misatia.chat.data
