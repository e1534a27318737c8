package com.talterex.tv.data.model
