package app.rx

/**
 * The name that some callers give the statistics reporter (the component's yiStatistic).
 */
typealias YiStatistic = EventReporter
