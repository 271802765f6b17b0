package com.bramerel.idcard.bean;

/**
 * Posted on the EventBus after a photo is saved, so "My photos" lists it again.
 */
public class MessagePhotoChange {
}
