package com.mj.crackscreen.service;

/**
 * 基础服务
 */
public class BaseService {
}
