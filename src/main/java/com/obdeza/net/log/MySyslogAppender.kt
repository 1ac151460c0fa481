/*
 * Extends Logback's syslog appender so that, when no suffix pattern is configured, each message
 * carries thread, logger name and message text.
 */
package com.obdeza.net.log

import ch.qos.logback.classic.PatternLayout
import ch.qos.logback.classic.net.SyslogAppender
import ch.qos.logback.classic.spi.ILoggingEvent
import ch.qos.logback.core.Layout

class MySyslogAppender : SyslogAppender() {

    override fun buildLayout(): Layout<ILoggingEvent> {

        if (suffixPattern == null) {
            suffixPattern = "[%thread] %logger %msg"
        }
        val layout = PatternLayout()
        layout.pattern = suffixPattern
        layout.context = context
        // A PatternLayout is not usable until it is started.
        layout.start()
        return layout
    }
}
