/*
 * Seed data of the stand-in back-end server (StubServer): not the real service's data. Users with
 * logins, passwords, balances and cards; cuisines (with the app's special ids 0 = all, 10100 =
 * favourites, 10002 = takeaway, 10000/10001 = suppliers); restaurants with menus, variants,
 * ingredients and gifts; a supplier with weekday menus; the company's addresses; POS terminals;
 * past orders; reviews; a one-time login code. The server copies it into memory at start.
 */
package ru.rennovo.stubserver

internal const val STUB_SEED = """
{
  "users": [
    {"id": 1, "login": "demo@example.com", "password": "demo123", "fname": "Иван", "lname": "Петров",
     "gender": "1", "email": "demo@example.com", "phone": "79990000001", "obed_card": "7000000000000001",
     "balance": 1500, "is_beznal": true, "client_address": "Москва, Тверская улица, 7",
     "can_use_payment_system": true, "can_use_post_payment": true, "can_invite": true,
     "can_use_qrcode_payment": true, "can_individual_obed_order": true,
     "cards": [{"id": 11, "pan": "411111******1111", "type": "VISA", "post_payment": false}],
     "banner": {"type": "dotation", "balance": "500", "description": "Компания начислила дотацию на обеды", "deadline": "до 31 декабря"}},
    {"id": 2, "login": "anna@example.com", "password": "anna123", "fname": "Анна", "lname": "Смирнова",
     "gender": "2", "email": "anna@example.com", "phone": "79990000002", "obed_card": "7000000000000002",
     "balance": 300, "is_beznal": true, "client_address": "Москва, Тверская улица, 7",
     "can_use_payment_system": true, "can_invite": true, "can_individual_obed_order": true, "cards": []},
    {"id": 3, "login": "oleg@example.com", "password": "oleg123", "fname": "Олег", "lname": "Иванов",
     "gender": "1", "email": "oleg@example.com", "phone": "79990000003", "obed_card": "7000000000000003",
     "balance": 50, "is_beznal": true, "client_address": "Москва, Тверская улица, 7",
     "can_use_payment_system": true, "can_individual_obed_order": true, "cards": []}
  ],
  "otl_codes": {"482913": 1},
  "cuisines": [
    {"id": 0, "name": "Все рестораны", "sort": 0},
    {"id": 10100, "name": "Избранное", "sort": 1, "favorites": true},
    {"id": 10000, "name": "Корпоративные обеды", "sort": 2, "is_supplier": true},
    {"id": 10002, "name": "Навынос", "sort": 3, "takeaway": true},
    {"id": 1, "name": "Пицца", "sort": 4},
    {"id": 2, "name": "Суши", "sort": 5},
    {"id": 3, "name": "Супы", "sort": 6}
  ],
  "restaurants": [
    {"id_restaurant": 1, "id_menu": 101, "name": "Пицца Прима", "cuisine_ids": [1, 3], "rating": 4.7, "count_feedback": 2,
     "min_sum": 500, "delivery_price": 150, "free_delivery_from": 1500, "delivery_avg_time": 60,
     "delivery_avg_time_text": "60 минут", "payment_methods": ["cash", "credit_card", "personal_account"],
     "price_category": 2, "our_delivery": 1, "takeaway": true, "workTime": "10:00 - 22:00",
     "schedule": {"1": {"start_time": "10:00", "end_time": "22:00"}, "2": {"start_time": "10:00", "end_time": "22:00"},
                  "3": {"start_time": "10:00", "end_time": "22:00"}, "4": {"start_time": "10:00", "end_time": "22:00"},
                  "5": {"start_time": "10:00", "end_time": "22:00"}, "6": {"start_time": "10:00", "end_time": "22:00"},
                  "7": {"start_time": "10:00", "end_time": "22:00"}},
     "address": {"full": "Москва, Тверская улица, 12", "town": "Москва", "street": "Тверская улица", "building": "12"},
     "latitude": 55.7650, "longitude": 37.6050,
     "gift_list": [{"id": 1, "name": "Морс в подарок", "description": "К заказу от 1000 ₽", "min_sum": 1000}],
     "menu_list": [
       {"id_menu": 111, "name": "Пицца", "id_cuisine": 1, "weight": 1, "dishes": {"dish": [
         {"id_dish": 1001, "name": "Маргарита", "portion": "30 см", "price": 450, "description": "Томаты, моцарелла, базилик", "calorie": 800,
          "variants": [{"id": 1, "title": "Размер", "sort": 1, "required": true, "items": [
            {"id": 11, "name": "30 см", "is_default": true, "price": 0}, {"id": 12, "name": "40 см", "price": 200}]}],
          "ingredients": [{"id": 21, "name": "Двойной сыр", "price": 60, "min_quantity": 0, "max_quantity": 2}]},
         {"id_dish": 1002, "name": "Пепперони", "portion": "30 см", "price": 520, "description": "Салями пепперони, моцарелла", "calorie": 900}]}},
       {"id_menu": 112, "name": "Супы", "id_cuisine": 3, "weight": 2, "dishes": {"dish": [
         {"id_dish": 1003, "name": "Минестроне", "portion": "300 г", "price": 280, "description": "Овощной суп", "calorie": 200}]}}
     ]},
    {"id_restaurant": 2, "id_menu": 201, "name": "Суши Мастер", "cuisine_ids": [2], "rating": 4.3, "count_feedback": 1,
     "min_sum": 800, "delivery_price": 0, "delivery_avg_time": 90, "delivery_avg_time_text": "90 минут",
     "payment_methods": ["cash", "credit_card"], "price_category": 3, "workTime": "00:00 - 24:00",
     "schedule": {"1": {"start_time": "0:00", "end_time": "24:00"}, "2": {"start_time": "0:00", "end_time": "24:00"},
                  "3": {"start_time": "0:00", "end_time": "24:00"}, "4": {"start_time": "0:00", "end_time": "24:00"},
                  "5": {"start_time": "0:00", "end_time": "24:00"}, "6": {"start_time": "0:00", "end_time": "24:00"},
                  "7": {"start_time": "0:00", "end_time": "24:00"}},
     "address": {"full": "Москва, Арбат, 20", "town": "Москва", "street": "Арбат", "building": "20"},
     "latitude": 55.7500, "longitude": 37.5900, "gift_list": [],
     "menu_list": [
       {"id_menu": 211, "name": "Роллы", "id_cuisine": 2, "weight": 1, "dishes": {"dish": [
         {"id_dish": 2001, "name": "Филадельфия", "portion": "8 шт", "price": 560, "description": "Лосось, сливочный сыр", "calorie": 500},
         {"id_dish": 2002, "name": "Калифорния", "portion": "8 шт", "price": 430, "description": "Краб, авокадо, икра", "calorie": 450}]}}
     ]},
    {"id_restaurant": 3, "id_menu": 301, "name": "Суповая", "cuisine_ids": [3], "rating": 4.9, "count_feedback": 0,
     "min_sum": 300, "delivery_price": 100, "free_delivery_from": 1000, "delivery_avg_time": 45,
     "delivery_avg_time_text": "45 минут", "payment_methods": ["cash", "personal_account"], "price_category": 1,
     "takeaway": true, "workTime": "09:00 - 18:00",
     "schedule": {"1": {"start_time": "9:00", "end_time": "18:00"}, "2": {"start_time": "9:00", "end_time": "18:00"},
                  "3": {"start_time": "9:00", "end_time": "18:00"}, "4": {"start_time": "9:00", "end_time": "18:00"},
                  "5": {"start_time": "9:00", "end_time": "18:00"}},
     "address": {"full": "Москва, Петровка, 5", "town": "Москва", "street": "Петровка", "building": "5"},
     "latitude": 55.7630, "longitude": 37.6170, "gift_list": [],
     "menu_list": [
       {"id_menu": 311, "name": "Супы", "id_cuisine": 3, "weight": 1, "dishes": {"dish": [
         {"id_dish": 3001, "name": "Борщ", "portion": "350 г", "price": 320, "description": "Со сметаной", "calorie": 300},
         {"id_dish": 3002, "name": "Солянка", "portion": "350 г", "price": 360, "description": "Мясная", "calorie": 350}]}}
     ]}
  ],
  "suppliers": [
    {"id_restaurant": 500, "name": "Фабрика обедов", "cuisine_ids": [10000], "min_sum": 0, "delivery_price": 0,
     "delivery_avg_time": 120, "payment_methods": ["personal_account"], "order_until": "10:30",
     "address": {"full": "Москва, Складочная, 1", "town": "Москва", "street": "Складочная", "building": "1"},
     "delivery_slots": [[720, 780], [780, 840]],
     "week_menus": {
       "1": [{"id_menu": 0, "name": "Комплексный обед", "dishes": {"dish": [
               {"id_dish": 5001, "name": "Щи и котлета с пюре", "portion": "600 г", "price": 290},
               {"id_dish": 5002, "name": "Салат Цезарь", "portion": "200 г", "price": 180}]}}],
       "2": [{"id_menu": 0, "name": "Комплексный обед", "dishes": {"dish": [
               {"id_dish": 5003, "name": "Борщ и плов", "portion": "600 г", "price": 300},
               {"id_dish": 5002, "name": "Салат Цезарь", "portion": "200 г", "price": 180}]}}],
       "3": [{"id_menu": 0, "name": "Комплексный обед", "dishes": {"dish": [
               {"id_dish": 5004, "name": "Уха и рыба с рисом", "portion": "600 г", "price": 320},
               {"id_dish": 5005, "name": "Винегрет", "portion": "200 г", "price": 120}]}}],
       "4": [{"id_menu": 0, "name": "Комплексный обед", "dishes": {"dish": [
               {"id_dish": 5006, "name": "Рассольник и гуляш", "portion": "600 г", "price": 310},
               {"id_dish": 5005, "name": "Винегрет", "portion": "200 г", "price": 120}]}}],
       "5": [{"id_menu": 0, "name": "Комплексный обед", "dishes": {"dish": [
               {"id_dish": 5007, "name": "Солянка и паста", "portion": "600 г", "price": 330},
               {"id_dish": 5002, "name": "Салат Цезарь", "portion": "200 г", "price": 180}]}}]
     }}
  ],
  "addresses": [
    {"idAddress": 1, "full": "Москва, Тверская улица, 7", "town": "Москва", "street": "Тверская улица", "building": "7",
     "apartment": "", "porch": "2", "intercom": "27", "floor": "5", "latitude": 55.7580, "longitude": 37.6130},
    {"idAddress": 2, "full": "Москва, Новый Арбат, 15", "town": "Москва", "street": "Новый Арбат", "building": "15",
     "apartment": "", "porch": "1", "intercom": "", "floor": "3", "latitude": 55.7520, "longitude": 37.5870}
  ],
  "orders": [
    {"id": 900, "type": "restaurant", "user": 1, "place": 2, "place_name": "Суши Мастер", "sum": 1120, "delivery_price": 0, "total": 1120,
     "items": [{"id_dish": 2001, "name": "Филадельфия", "price": 560, "count": 2}], "payment_method": "personal_account", "status": 5,
     "delivery_date": 1764583200, "date_delivery": "2025-12-01", "start_time": "13:00", "end_time": "14:00", "estimate_shown": true,
     "address": {"name": "Иван", "phone_code": "7", "phone_number": "9990000001", "street": "Тверская улица", "building": "7"}}
  ],
  "terminals": [{"tag": "1001:PRIMA-POS-1", "restaurant": 1}, {"tag": "3001:SOUP-POS-1", "restaurant": 3}],
  "reviews": {
    "restaurant-1": [{"author": "Мария", "text": "Очень вкусная пицца", "rating": 5}, {"author": "Павел", "text": "Привезли быстро", "rating": 4}],
    "restaurant-2": [{"author": "Ольга", "text": "Свежие роллы", "rating": 4}],
    "supplier-500": [{"author": "Сергей", "text": "Каждый день новое меню", "rating": 5}]
  }
}
"""
