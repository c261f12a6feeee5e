/*
 * Fills three fields of a CameraPlayer from providers, in the shape of Dagger's MembersInjector.
 * create builds the injector from the three providers. injectMembers asks each provider for one
 * value, in the order HttpEngine, AppState, EventReporter, and passes each to a static setter that
 * writes a single field. The static setters can also be called on their own. Parameter names do
 * not match the fields: the HttpEngine goes to serverConfig, the AppState to userManager and the
 * EventReporter to requestFactory.
 */
package com.syvolin.yiplayer;

import app.rx.AppState;
import app.rx.EventReporter;
import dagger.MembersInjector;
import di.HttpEngine;

import javax.inject.Provider;

/**
 * 使用静态代码处理注入
 */
public final class PlayerMembersInjector implements MembersInjector<CameraPlayer> {
	public final Provider<HttpEngine> manager;
	public final Provider<AppState> eventRepository;
	public final Provider<EventReporter> repository;

	public PlayerMembersInjector(Provider<HttpEngine> manager, Provider<AppState> eventRepository, Provider<EventReporter> repository) {
		this.manager = manager;
		this.eventRepository = eventRepository;
		this.repository = repository;
	}

	public static MembersInjector<CameraPlayer> create(Provider<HttpEngine> manager,
													   Provider<AppState> eventRepository,
													   Provider<EventReporter> repository) {
		return new PlayerMembersInjector(manager, eventRepository, repository);
	}

	@Override
	public void injectMembers(CameraPlayer instance) {
		injectManager(instance, manager.get());
		injectEventRepository(instance, eventRepository.get());
		injectRepository(instance, repository.get());
	}

	public static void injectManager(CameraPlayer instance, HttpEngine manager) {
		instance.serverConfig = manager;
	}

	public static void injectRepository(CameraPlayer instance, EventReporter repository) {
		instance.requestFactory = repository;
	}

	public static void injectEventRepository(CameraPlayer instance, AppState eventRepository) {
		instance.userManager = eventRepository;
	}
}
