package uk.co.valroro.application

import dagger.hilt.components.SingletonComponent

/**
 * The component the application-wide modules install in: Hilt's singleton component, which
 * DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC implements.
 */
typealias DiscipleComponent = SingletonComponent
