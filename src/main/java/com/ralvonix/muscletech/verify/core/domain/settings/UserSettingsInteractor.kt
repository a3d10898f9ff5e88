package com.ralvonix.muscletech.verify.core.domain.settings

import com.ralvonix.muscletech.verify.core.domain.gateway.ISettingsGateway

import io.reactivex.Completable
import io.reactivex.Single

import javax.inject.Inject

import toothpick.Scope

class UserSettingsInteractor @Inject constructor(
		private val settingsGateway: ISettingsGateway
) {

	/**
	 * Не были ли ещё показаны пользователю подсказки по работе с приложением.
	 * @return true - пользователю следует показать подсказки, false - показывать не требуется
	 */
	fun isTutorialUnseen(): Single<Boolean> {
		// The gateway stores whether the tutorial was shown. Negating it turns that into "unseen",
		// so true means the hints should be shown.
		return settingsGateway.loadTutorialShown()
				.map { it.not() }
	}

	/**
	 * Установка флага о том, что в рамках этой установки приложения
	 * алгоритм показа туториала был запущен
	 */
	fun setTutorialShown(): Completable {
		return settingsGateway.setTutorialShown()
	}

	/**
	 * Первый ли это запуск приложения
	 * @return true - это первый запуск приложения, false - другой запуск
	 */
	fun isAppFirstLaunch(): Single<Boolean> {
		// The gateway stores whether a visit was recorded. No recorded visit means this is the
		// first launch.
		return settingsGateway.getAppVisited()
				.map { it.not() }
	}

	/**
	 * Установка флага о том, что было произведено хотя бы одно посещение приложения
	 */
	fun setAppLaunched(): Completable {
		return settingsGateway.setAppVisited()
	}

}

/**
 * Resolves the gateway from the scope passed in and builds a new interactor on every call. No
 * singleton or scope annotation is declared.
 */
class `UserSettingsInteractor$$Factory` : toothpick.Factory<UserSettingsInteractor> {

	override fun createInstance(scope: Scope): UserSettingsInteractor? {
		val settingsProvider = getTargetScope(scope).getInstance(ISettingsGateway::class.java)
		return UserSettingsInteractor(settingsProvider)
	}

	override fun getTargetScope(scope: Scope): Scope = scope

	override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

	override fun hasScopeAnnotation(): Boolean = false
}
