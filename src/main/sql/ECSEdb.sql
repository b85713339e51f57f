-- ECSEdb.sql - creates the embedded Apache Derby 10.16 database ECSEdb read by garredex
-- (Herramienta ECSE).
--
-- ILLUSTRATIVE DATA ONLY: the hourly climate series (temperature, radiation, photovoltaic
-- yield) are generated below from each commune's latitude with a plain seasonal and daily
-- formula, and every price, cost, labour rate, emission factor, U value and limit is a
-- plausible placeholder. None of it is measured, official or regulatory data.
--
-- How it is run: the Maven profile "crear-ecsedb" (pom.xml) runs this file with Derby's ij
-- when <project>/ECSEdb is missing:
--   java -Dderby.ui.codeset=UTF-8
--        -Dij.database='jdbc:derby:<project>/ECSEdb;create=true'
--        -Dij.user=RootECSEdb -Dij.password=ROOT_PASSWORD_PLACEHOLDER
--        -cp derby.jar:derbyshared.jar:derbytools.jar org.apache.derby.tools.ij ECSEdb.sql
-- so the script starts connected as RootECSEdb, the database owner (DBO), whose default
-- schema is ROOTECSEDB. The file is UTF-8 (Petróleo, Sí, Celosía, Lámpara...).
--
-- Layout:
--   1. schema and the 35 tables, each followed by its rows
--   2. hourly series (8760 rows per table, hour 0 = 1 January 00:00) built from helper
--      tables AUX_*, which are dropped afterwards
--   3. users and access: NATIVE authentication with RootECSEdb (owner) and readonlyECSE,
--      an engine restart so that SQL authorization is in force, then GRANT SELECT on every
--      table to readonlyECSE. ij reports that restart with one expected message, "XJ015:
--      Derby system shutdown." (see section 3); no other statement reports an error.
--
-- Units used by the program: U in W/m2K, RT in m2K/W, prices and costs in UF (labour in UF
-- per day, materials in UF per m2; lamps, luminaires and collector cost curves in CLP, which
-- the program divides by 28300), energy prices in UF/kWh, emission factors in kgCO2/kWh,
-- temperatures in degrees C, radiation in W/m2, PV in kWh per hour for one 0.3 kWp panel.
-- Identifiers are unquoted (Derby folds them to upper case, as the program's SQL does).

CREATE SCHEMA ROOTECSEDB;
SET SCHEMA ROOTECSEDB;

-- ===========================================================================================
-- Climate zones. Exactly two columns (the program shows "Codigo - Nombre"). The code is used
-- as the suffix of the per-zone columns (Ulim_3, FSM_3, Costo_3, ...), so it is a plain digit.
-- ===========================================================================================
CREATE TABLE Zonas_Climaticas (
    Codigo VARCHAR(10) NOT NULL PRIMARY KEY,
    Nombre VARCHAR(60) NOT NULL
);

INSERT INTO Zonas_Climaticas (Codigo, Nombre) VALUES
    ('1', 'Hasta 500 grados día'),
    ('2', 'De 500 a 750 grados día'),
    ('3', 'De 750 a 1000 grados día'),
    ('4', 'De 1000 a 1250 grados día'),
    ('5', 'De 1250 a 1500 grados día'),
    ('6', 'De 1500 a 2000 grados día'),
    ('7', 'Más de 2000 grados día');

-- ===========================================================================================
-- Communes. Nombre and Region are also used as column names (hourly tables, Costos_MO), so
-- they contain only letters and spaces. Latitud/Longitud are read by Calculos.transfCoord:
-- degrees, one unit character, a space, minutes, one unit character, a space, seconds and two
-- more characters (here '"S' / '"W'). Altitud in metres above sea level.
-- ===========================================================================================
CREATE TABLE Comunas (
    Nombre VARCHAR(60) NOT NULL PRIMARY KEY,
    Provincia VARCHAR(60) NOT NULL,
    Region VARCHAR(80) NOT NULL,
    Codigo VARCHAR(10) NOT NULL,
    Latitud VARCHAR(20) NOT NULL,
    Longitud VARCHAR(20) NOT NULL,
    Altitud INTEGER NOT NULL,
    Zona VARCHAR(10) NOT NULL,
    Contribucion DOUBLE NOT NULL
);

INSERT INTO Comunas (Nombre, Provincia, Region, Codigo, Latitud, Longitud, Altitud, Zona, Contribucion) VALUES
    ('Santiago', 'Santiago', 'Región Metropolitana de Santiago', '13101', '33° 26'' 16"S', '70° 39'' 01"W', 570, '3', 0.6),
    ('Puente Alto', 'Cordillera', 'Región Metropolitana de Santiago', '13201', '33° 36'' 36"S', '70° 34'' 32"W', 690, '3', 0.6),
    ('Valparaíso', 'Valparaíso', 'Región de Valparaíso', '05101', '33° 02'' 47"S', '71° 36'' 43"W', 10, '2', 0.6),
    ('Concepción', 'Concepción', 'Región del Biobío', '08101', '36° 49'' 38"S', '73° 03'' 01"W', 12, '4', 0.5),
    ('Temuco', 'Cautín', 'Región de La Araucanía', '09101', '38° 44'' 22"S', '72° 35'' 25"W', 114, '5', 0.4);

-- ===========================================================================================
-- Building types and uses. Tipo_Edif has no "-" and no space (it is also the suffix of the
-- Q_/Area_ columns of Luminarias). Agua_Pers: litres of hot water per person and day;
-- Vent_Pers: outdoor air in l/s per person; Vent_Sup: outdoor air in l/s per m2.
-- ===========================================================================================
CREATE TABLE Usos (
    Tipo_Edif VARCHAR(40) NOT NULL,
    Uso VARCHAR(80) NOT NULL PRIMARY KEY,
    Agua_Pers INTEGER NOT NULL,
    Vent_Pers DOUBLE NOT NULL,
    Vent_Sup DOUBLE NOT NULL
);

INSERT INTO Usos (Tipo_Edif, Uso, Agua_Pers, Vent_Pers, Vent_Sup) VALUES
    ('Educación', 'Establecimiento escolar', 5, 8.0, 0.3),
    ('Educación', 'Jardín infantil', 10, 8.0, 0.3),
    ('Oficina', 'Oficina administrativa', 4, 10.0, 0.3),
    ('Oficina', 'Oficina de atención de público', 4, 10.0, 0.4),
    ('Salud', 'Centro de salud familiar', 12, 12.5, 0.5);

-- ===========================================================================================
-- Occupancy profiles (fraction 0..1). Column 1 is Uso and the rest are read by position, so
-- the column count is fixed: 12 months, 7 days (Monday first), 24 hours. Whole days count as
-- working days for hot water, so weekdays use 1.
-- ===========================================================================================
CREATE TABLE Ocup_Mensual (
    Uso VARCHAR(80) NOT NULL PRIMARY KEY,
    Ene DOUBLE NOT NULL,
    Feb DOUBLE NOT NULL,
    Mar DOUBLE NOT NULL,
    Abr DOUBLE NOT NULL,
    May DOUBLE NOT NULL,
    Jun DOUBLE NOT NULL,
    Jul DOUBLE NOT NULL,
    Ago DOUBLE NOT NULL,
    Sep DOUBLE NOT NULL,
    Oct DOUBLE NOT NULL,
    Nov DOUBLE NOT NULL,
    Dic DOUBLE NOT NULL
);

INSERT INTO Ocup_Mensual (Uso, Ene, Feb, Mar, Abr, May, Jun, Jul, Ago, Sep, Oct, Nov, Dic) VALUES
    ('Establecimiento escolar', 0.1, 0.0, 1, 1, 1, 1, 0.5, 1, 1, 1, 1, 0.8),
    ('Jardín infantil', 0.5, 0.0, 1, 1, 1, 1, 0.7, 1, 1, 1, 1, 1),
    ('Oficina administrativa', 0.8, 0.7, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1),
    ('Oficina de atención de público', 0.9, 0.8, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1),
    ('Centro de salud familiar', 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1);

CREATE TABLE Ocup_Semanal (
    Uso VARCHAR(80) NOT NULL PRIMARY KEY,
    Lunes DOUBLE NOT NULL,
    Martes DOUBLE NOT NULL,
    Miércoles DOUBLE NOT NULL,
    Jueves DOUBLE NOT NULL,
    Viernes DOUBLE NOT NULL,
    Sábado DOUBLE NOT NULL,
    Domingo DOUBLE NOT NULL
);

INSERT INTO Ocup_Semanal (Uso, Lunes, Martes, Miércoles, Jueves, Viernes, Sábado, Domingo) VALUES
    ('Establecimiento escolar', 1, 1, 1, 1, 1, 0, 0),
    ('Jardín infantil', 1, 1, 1, 1, 1, 0, 0),
    ('Oficina administrativa', 1, 1, 1, 1, 1, 0, 0),
    ('Oficina de atención de público', 1, 1, 1, 1, 1, 0, 0),
    ('Centro de salud familiar', 1, 1, 1, 1, 1, 0.5, 0);

CREATE TABLE Ocup_Horaria (
    Uso VARCHAR(80) NOT NULL PRIMARY KEY,
    H00 DOUBLE NOT NULL,
    H01 DOUBLE NOT NULL,
    H02 DOUBLE NOT NULL,
    H03 DOUBLE NOT NULL,
    H04 DOUBLE NOT NULL,
    H05 DOUBLE NOT NULL,
    H06 DOUBLE NOT NULL,
    H07 DOUBLE NOT NULL,
    H08 DOUBLE NOT NULL,
    H09 DOUBLE NOT NULL,
    H10 DOUBLE NOT NULL,
    H11 DOUBLE NOT NULL,
    H12 DOUBLE NOT NULL,
    H13 DOUBLE NOT NULL,
    H14 DOUBLE NOT NULL,
    H15 DOUBLE NOT NULL,
    H16 DOUBLE NOT NULL,
    H17 DOUBLE NOT NULL,
    H18 DOUBLE NOT NULL,
    H19 DOUBLE NOT NULL,
    H20 DOUBLE NOT NULL,
    H21 DOUBLE NOT NULL,
    H22 DOUBLE NOT NULL,
    H23 DOUBLE NOT NULL
);

INSERT INTO Ocup_Horaria (Uso, H00, H01, H02, H03, H04, H05, H06, H07, H08, H09, H10, H11, H12, H13, H14, H15, H16, H17, H18, H19, H20, H21, H22, H23) VALUES
    ('Establecimiento escolar', 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.2, 1.0, 1.0, 1.0, 1.0, 1.0, 0.5, 1.0, 1.0, 0.5, 0.2, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0),
    ('Jardín infantil', 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.3, 1.0, 1.0, 1.0, 1.0, 0.8, 1.0, 1.0, 1.0, 1.0, 0.5, 0.2, 0.0, 0.0, 0.0, 0.0, 0.0),
    ('Oficina administrativa', 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.1, 0.6, 1.0, 1.0, 1.0, 1.0, 0.5, 1.0, 1.0, 1.0, 1.0, 0.5, 0.2, 0.0, 0.0, 0.0, 0.0),
    ('Oficina de atención de público', 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.8, 1.0, 1.0, 1.0, 1.0, 1.0, 0.6, 0.8, 0.8, 0.3, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0),
    ('Centro de salud familiar', 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.3, 1.0, 1.0, 1.0, 1.0, 1.0, 0.7, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 0.5, 0.2, 0.0, 0.0);

-- ===========================================================================================
-- Hourly tables: one DOUBLE column per commune (name with "_" for spaces) plus Hora. The
-- program reads the first 8760 rows of "SELECT <commune> FROM ..." with no ORDER BY, so the
-- rows are inserted once, in hour order (section 2), never updated or deleted, and no index is
-- created on them. Temp: degrees C. GHI, Rad_WRF (horizontal, used by the solar thermal
-- f-chart) and Rad_<orientation> (vertical facades): W/m2. PV: kWh produced in the hour by
-- one 0.3 kWp panel.
-- ===========================================================================================
CREATE TABLE Temp (
    Hora INTEGER NOT NULL,
    Santiago DOUBLE NOT NULL,
    Puente_Alto DOUBLE NOT NULL,
    Valparaíso DOUBLE NOT NULL,
    Concepción DOUBLE NOT NULL,
    Temuco DOUBLE NOT NULL
);

CREATE TABLE GHI (
    Hora INTEGER NOT NULL,
    Santiago DOUBLE NOT NULL,
    Puente_Alto DOUBLE NOT NULL,
    Valparaíso DOUBLE NOT NULL,
    Concepción DOUBLE NOT NULL,
    Temuco DOUBLE NOT NULL
);

CREATE TABLE Rad_WRF (
    Hora INTEGER NOT NULL,
    Santiago DOUBLE NOT NULL,
    Puente_Alto DOUBLE NOT NULL,
    Valparaíso DOUBLE NOT NULL,
    Concepción DOUBLE NOT NULL,
    Temuco DOUBLE NOT NULL
);

CREATE TABLE Rad_S (
    Hora INTEGER NOT NULL,
    Santiago DOUBLE NOT NULL,
    Puente_Alto DOUBLE NOT NULL,
    Valparaíso DOUBLE NOT NULL,
    Concepción DOUBLE NOT NULL,
    Temuco DOUBLE NOT NULL
);

CREATE TABLE Rad_O (
    Hora INTEGER NOT NULL,
    Santiago DOUBLE NOT NULL,
    Puente_Alto DOUBLE NOT NULL,
    Valparaíso DOUBLE NOT NULL,
    Concepción DOUBLE NOT NULL,
    Temuco DOUBLE NOT NULL
);

CREATE TABLE Rad_NO (
    Hora INTEGER NOT NULL,
    Santiago DOUBLE NOT NULL,
    Puente_Alto DOUBLE NOT NULL,
    Valparaíso DOUBLE NOT NULL,
    Concepción DOUBLE NOT NULL,
    Temuco DOUBLE NOT NULL
);

CREATE TABLE Rad_N (
    Hora INTEGER NOT NULL,
    Santiago DOUBLE NOT NULL,
    Puente_Alto DOUBLE NOT NULL,
    Valparaíso DOUBLE NOT NULL,
    Concepción DOUBLE NOT NULL,
    Temuco DOUBLE NOT NULL
);

CREATE TABLE Rad_NE (
    Hora INTEGER NOT NULL,
    Santiago DOUBLE NOT NULL,
    Puente_Alto DOUBLE NOT NULL,
    Valparaíso DOUBLE NOT NULL,
    Concepción DOUBLE NOT NULL,
    Temuco DOUBLE NOT NULL
);

CREATE TABLE Rad_E (
    Hora INTEGER NOT NULL,
    Santiago DOUBLE NOT NULL,
    Puente_Alto DOUBLE NOT NULL,
    Valparaíso DOUBLE NOT NULL,
    Concepción DOUBLE NOT NULL,
    Temuco DOUBLE NOT NULL
);

CREATE TABLE PV (
    Hora INTEGER NOT NULL,
    Santiago DOUBLE NOT NULL,
    Puente_Alto DOUBLE NOT NULL,
    Valparaíso DOUBLE NOT NULL,
    Concepción DOUBLE NOT NULL,
    Temuco DOUBLE NOT NULL
);

-- ===========================================================================================
-- Monthly factors from horizontal to tilted (north-facing) radiation, by rounded latitude and
-- tilt. Positions matter: 1 Latitud, 2 Inclinacion, 3..14 January..December. The program uses
-- the row whose tilt is the multiple of 5 nearest the latitude, so every commune latitude
-- (33, 34, 37, 39) has tilts 0..60. Values come from the same simple sky model as the hourly
-- series.
-- ===========================================================================================
CREATE TABLE F_Correc_Rad_Incl (
    Latitud INTEGER NOT NULL,
    Inclinacion INTEGER NOT NULL,
    Ene DOUBLE NOT NULL,
    Feb DOUBLE NOT NULL,
    Mar DOUBLE NOT NULL,
    Abr DOUBLE NOT NULL,
    May DOUBLE NOT NULL,
    Jun DOUBLE NOT NULL,
    Jul DOUBLE NOT NULL,
    Ago DOUBLE NOT NULL,
    Sep DOUBLE NOT NULL,
    Oct DOUBLE NOT NULL,
    Nov DOUBLE NOT NULL,
    Dic DOUBLE NOT NULL,
    PRIMARY KEY (Latitud, Inclinacion)
);

INSERT INTO F_Correc_Rad_Incl (Latitud, Inclinacion, Ene, Feb, Mar, Abr, May, Jun, Jul, Ago, Sep, Oct, Nov, Dic) VALUES
    (33, 0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0),
    (33, 5, 1.0, 1.01, 1.04, 1.06, 1.08, 1.09, 1.08, 1.06, 1.04, 1.02, 1.0, 1.0),
    (33, 10, 0.99, 1.02, 1.07, 1.12, 1.16, 1.17, 1.16, 1.12, 1.08, 1.03, 1.0, 0.99),
    (33, 15, 0.98, 1.03, 1.09, 1.17, 1.23, 1.25, 1.23, 1.17, 1.11, 1.04, 0.99, 0.97),
    (33, 20, 0.97, 1.02, 1.11, 1.21, 1.29, 1.32, 1.29, 1.21, 1.13, 1.04, 0.98, 0.95),
    (33, 25, 0.94, 1.01, 1.12, 1.24, 1.35, 1.38, 1.34, 1.25, 1.14, 1.04, 0.96, 0.92),
    (33, 30, 0.92, 1.0, 1.12, 1.27, 1.39, 1.44, 1.39, 1.28, 1.15, 1.03, 0.93, 0.89),
    (33, 35, 0.88, 0.97, 1.12, 1.29, 1.43, 1.48, 1.43, 1.3, 1.15, 1.01, 0.9, 0.86),
    (33, 40, 0.84, 0.94, 1.1, 1.3, 1.46, 1.52, 1.46, 1.32, 1.15, 0.99, 0.87, 0.81),
    (33, 45, 0.8, 0.91, 1.09, 1.3, 1.48, 1.55, 1.48, 1.32, 1.14, 0.96, 0.83, 0.77),
    (33, 50, 0.75, 0.87, 1.06, 1.29, 1.49, 1.56, 1.49, 1.32, 1.12, 0.92, 0.78, 0.72),
    (33, 55, 0.7, 0.82, 1.03, 1.28, 1.49, 1.57, 1.49, 1.31, 1.09, 0.88, 0.73, 0.67),
    (33, 60, 0.64, 0.78, 0.99, 1.26, 1.48, 1.57, 1.49, 1.29, 1.06, 0.84, 0.68, 0.61),
    (34, 0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0),
    (34, 5, 1.0, 1.02, 1.04, 1.06, 1.09, 1.09, 1.08, 1.06, 1.04, 1.02, 1.0, 1.0),
    (34, 10, 1.0, 1.03, 1.07, 1.12, 1.16, 1.18, 1.16, 1.12, 1.08, 1.04, 1.0, 0.99),
    (34, 15, 0.99, 1.03, 1.09, 1.17, 1.24, 1.26, 1.23, 1.18, 1.11, 1.05, 1.0, 0.97),
    (34, 20, 0.97, 1.03, 1.11, 1.22, 1.3, 1.33, 1.3, 1.22, 1.13, 1.05, 0.98, 0.95),
    (34, 25, 0.95, 1.02, 1.12, 1.25, 1.36, 1.4, 1.35, 1.26, 1.15, 1.04, 0.96, 0.93),
    (34, 30, 0.92, 1.0, 1.13, 1.28, 1.41, 1.45, 1.4, 1.29, 1.16, 1.04, 0.94, 0.9),
    (34, 35, 0.89, 0.98, 1.13, 1.3, 1.45, 1.5, 1.44, 1.31, 1.16, 1.02, 0.91, 0.86),
    (34, 40, 0.85, 0.95, 1.12, 1.31, 1.48, 1.54, 1.47, 1.33, 1.16, 1.0, 0.88, 0.82),
    (34, 45, 0.81, 0.92, 1.1, 1.32, 1.5, 1.57, 1.5, 1.34, 1.15, 0.97, 0.84, 0.78),
    (34, 50, 0.76, 0.88, 1.08, 1.31, 1.51, 1.59, 1.51, 1.34, 1.13, 0.93, 0.79, 0.73),
    (34, 55, 0.71, 0.84, 1.04, 1.3, 1.52, 1.6, 1.52, 1.33, 1.11, 0.89, 0.74, 0.68),
    (34, 60, 0.66, 0.79, 1.01, 1.28, 1.51, 1.6, 1.51, 1.31, 1.08, 0.85, 0.69, 0.62),
    (37, 0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0),
    (37, 5, 1.0, 1.02, 1.04, 1.07, 1.09, 1.1, 1.09, 1.07, 1.05, 1.02, 1.01, 1.0),
    (37, 10, 1.0, 1.03, 1.08, 1.13, 1.18, 1.2, 1.18, 1.14, 1.09, 1.04, 1.01, 1.0),
    (37, 15, 1.0, 1.04, 1.11, 1.19, 1.26, 1.28, 1.25, 1.19, 1.12, 1.06, 1.01, 0.98),
    (37, 20, 0.98, 1.04, 1.13, 1.24, 1.33, 1.36, 1.33, 1.25, 1.15, 1.06, 1.0, 0.97),
    (37, 25, 0.97, 1.04, 1.15, 1.28, 1.4, 1.44, 1.39, 1.29, 1.17, 1.06, 0.98, 0.94),
    (37, 30, 0.94, 1.03, 1.16, 1.32, 1.45, 1.5, 1.45, 1.33, 1.19, 1.06, 0.96, 0.92),
    (37, 35, 0.91, 1.01, 1.16, 1.34, 1.5, 1.56, 1.49, 1.35, 1.19, 1.04, 0.93, 0.89),
    (37, 40, 0.88, 0.98, 1.15, 1.36, 1.54, 1.6, 1.53, 1.37, 1.19, 1.03, 0.9, 0.85),
    (37, 45, 0.84, 0.95, 1.14, 1.37, 1.57, 1.64, 1.56, 1.39, 1.19, 1.0, 0.86, 0.81),
    (37, 50, 0.79, 0.92, 1.12, 1.37, 1.58, 1.66, 1.58, 1.39, 1.17, 0.97, 0.82, 0.76),
    (37, 55, 0.74, 0.87, 1.09, 1.36, 1.59, 1.68, 1.59, 1.39, 1.15, 0.93, 0.77, 0.71),
    (37, 60, 0.69, 0.83, 1.06, 1.34, 1.59, 1.68, 1.59, 1.37, 1.12, 0.89, 0.72, 0.66),
    (39, 0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0),
    (39, 5, 1.01, 1.02, 1.05, 1.07, 1.1, 1.11, 1.1, 1.07, 1.05, 1.03, 1.01, 1.0),
    (39, 10, 1.01, 1.04, 1.09, 1.14, 1.19, 1.21, 1.19, 1.14, 1.09, 1.05, 1.01, 1.0),
    (39, 15, 1.0, 1.05, 1.12, 1.2, 1.28, 1.3, 1.27, 1.21, 1.13, 1.06, 1.01, 0.99),
    (39, 20, 0.99, 1.05, 1.15, 1.26, 1.35, 1.39, 1.35, 1.26, 1.16, 1.07, 1.0, 0.97),
    (39, 25, 0.98, 1.05, 1.16, 1.3, 1.42, 1.47, 1.42, 1.31, 1.19, 1.08, 0.99, 0.96),
    (39, 30, 0.95, 1.04, 1.18, 1.34, 1.49, 1.54, 1.48, 1.35, 1.21, 1.07, 0.97, 0.93),
    (39, 35, 0.93, 1.03, 1.18, 1.37, 1.54, 1.6, 1.53, 1.38, 1.22, 1.06, 0.95, 0.9),
    (39, 40, 0.89, 1.0, 1.18, 1.39, 1.58, 1.65, 1.57, 1.41, 1.22, 1.04, 0.92, 0.87),
    (39, 45, 0.86, 0.97, 1.17, 1.41, 1.61, 1.69, 1.6, 1.42, 1.21, 1.02, 0.88, 0.82),
    (39, 50, 0.81, 0.94, 1.15, 1.41, 1.64, 1.72, 1.63, 1.43, 1.2, 0.99, 0.84, 0.78),
    (39, 55, 0.76, 0.9, 1.12, 1.4, 1.65, 1.74, 1.64, 1.43, 1.18, 0.96, 0.8, 0.73),
    (39, 60, 0.71, 0.85, 1.09, 1.39, 1.65, 1.75, 1.64, 1.42, 1.16, 0.92, 0.75, 0.68);

-- ===========================================================================================
-- Energy prices per region: Costo in UF/kWh (before VAT), Tasa_Escal = yearly price
-- escalation (must not be 0.055), Fact_Emis in kgCO2/kWh. Every energy has a row for every
-- region (full cross product).
-- ===========================================================================================
CREATE TABLE Energias (
    Energia VARCHAR(40) NOT NULL,
    Region VARCHAR(80) NOT NULL,
    Costo DOUBLE,
    Tasa_Escal DOUBLE NOT NULL,
    Fact_Emis DOUBLE NOT NULL,
    PRIMARY KEY (Energia, Region)
);

INSERT INTO Energias (Energia, Region, Costo, Tasa_Escal, Fact_Emis) VALUES
    ('Electricidad', 'Región Metropolitana de Santiago', 0.0052, 0.02, 0.39),
    ('Electricidad', 'Región de Valparaíso', 0.0055, 0.02, 0.39),
    ('Electricidad', 'Región del Biobío', 0.0054, 0.02, 0.39),
    ('Electricidad', 'Región de La Araucanía', 0.0057, 0.02, 0.39),
    ('Gas natural', 'Región Metropolitana de Santiago', 0.003, 0.025, 0.2016),
    ('Gas natural', 'Región de Valparaíso', 0.0032, 0.025, 0.2016),
    ('Gas natural', 'Región del Biobío', 0.0033, 0.025, 0.2016),
    ('Gas natural', 'Región de La Araucanía', 0.0036, 0.025, 0.2016),
    ('Gas licuado', 'Región Metropolitana de Santiago', 0.0045, 0.03, 0.24),
    ('Gas licuado', 'Región de Valparaíso', 0.0046, 0.03, 0.24),
    ('Gas licuado', 'Región del Biobío', 0.0046, 0.03, 0.24),
    ('Gas licuado', 'Región de La Araucanía', 0.0047, 0.03, 0.24),
    ('Petróleo', 'Región Metropolitana de Santiago', 0.004, 0.035, 0.277),
    ('Petróleo', 'Región de Valparaíso', 0.0041, 0.035, 0.277),
    ('Petróleo', 'Región del Biobío', 0.0041, 0.035, 0.277),
    ('Petróleo', 'Región de La Araucanía', 0.0042, 0.035, 0.277),
    ('Pellets', 'Región Metropolitana de Santiago', 0.0026, 0.015, 0.0123),
    ('Pellets', 'Región de Valparaíso', 0.0026, 0.015, 0.0123),
    ('Pellets', 'Región del Biobío', 0.0024, 0.015, 0.0123),
    ('Pellets', 'Región de La Araucanía', 0.0022, 0.015, 0.0123);

-- ===========================================================================================
-- Equipment (Eqs_ACS hot water, Eqs_Calef heating, Eqs_Refri cooling). Rendimiento < 1 means a
-- fuel appliance, >= 1 an electric one. A = 0: constant efficiency; otherwise hourly efficiency
-- = (1 - 0.02*altitude/300) * A * exp(B * (temp - outdoor temperature)). Costs in UF per m2
-- served, labour (HD) in days per m2, Period_Mant in years. Names shared between tables are
-- the same appliance (the program copies hot water -> heating and heating -> cooling names).
-- ===========================================================================================
CREATE TABLE Eqs_ACS (
    Equipo VARCHAR(60) NOT NULL PRIMARY KEY,
    Rendimiento DOUBLE NOT NULL,
    A DOUBLE NOT NULL,
    B DOUBLE NOT NULL,
    C DOUBLE NOT NULL,
    temp DOUBLE NOT NULL,
    Costo DOUBLE NOT NULL,
    Costo_Social DOUBLE NOT NULL,
    Ejec_HD_Maestro DOUBLE NOT NULL,
    Ejec_HD_Ayte DOUBLE NOT NULL,
    Ejec_HD_Jornal DOUBLE NOT NULL,
    Costo_Mant DOUBLE NOT NULL,
    Costo_Social_Mant DOUBLE NOT NULL,
    Mant_HD_Maestro DOUBLE NOT NULL,
    Mant_HD_Ayte DOUBLE NOT NULL,
    Mant_HD_Jornal DOUBLE NOT NULL,
    Period_Mant DOUBLE NOT NULL
);

INSERT INTO Eqs_ACS (Equipo, Rendimiento, A, B, C, temp, Costo, Costo_Social, Ejec_HD_Maestro, Ejec_HD_Ayte, Ejec_HD_Jornal, Costo_Mant, Costo_Social_Mant, Mant_HD_Maestro, Mant_HD_Ayte, Mant_HD_Jornal, Period_Mant) VALUES
    ('Caldera a gas', 0.9, 0, 0, 0.0, 0, 0.18, 0.1512, 0.004, 0.004, 0.002, 0.006, 0.005, 0.001, 0.001, 0.0, 1),
    ('Caldera a pellet', 0.85, 0, 0, 0.0, 0, 0.35, 0.294, 0.004, 0.004, 0.002, 0.012, 0.0101, 0.001, 0.001, 0.0, 1),
    ('Caldera a petróleo', 0.88, 0, 0, 0.0, 0, 0.2, 0.168, 0.004, 0.004, 0.002, 0.008, 0.0067, 0.001, 0.001, 0.0, 1),
    ('Bomba de calor aire-agua', 2.8, 0, 0, 0.0, 0, 0.4, 0.336, 0.004, 0.004, 0.002, 0.008, 0.0067, 0.001, 0.001, 0.0, 1);

CREATE TABLE Eqs_Calef (
    Equipo VARCHAR(60) NOT NULL PRIMARY KEY,
    Rendimiento DOUBLE NOT NULL,
    A DOUBLE NOT NULL,
    B DOUBLE NOT NULL,
    C DOUBLE NOT NULL,
    temp DOUBLE NOT NULL,
    Costo DOUBLE NOT NULL,
    Costo_Social DOUBLE NOT NULL,
    Ejec_HD_Maestro DOUBLE NOT NULL,
    Ejec_HD_Ayte DOUBLE NOT NULL,
    Ejec_HD_Jornal DOUBLE NOT NULL,
    Costo_Mant DOUBLE NOT NULL,
    Costo_Social_Mant DOUBLE NOT NULL,
    Mant_HD_Maestro DOUBLE NOT NULL,
    Mant_HD_Ayte DOUBLE NOT NULL,
    Mant_HD_Jornal DOUBLE NOT NULL,
    Period_Mant DOUBLE NOT NULL
);

INSERT INTO Eqs_Calef (Equipo, Rendimiento, A, B, C, temp, Costo, Costo_Social, Ejec_HD_Maestro, Ejec_HD_Ayte, Ejec_HD_Jornal, Costo_Mant, Costo_Social_Mant, Mant_HD_Maestro, Mant_HD_Ayte, Mant_HD_Jornal, Period_Mant) VALUES
    ('Caldera a gas', 0.9, 0, 0, 0.0, 0, 0.45, 0.378, 0.004, 0.004, 0.002, 0.01, 0.0084, 0.001, 0.001, 0.0, 1),
    ('Caldera a pellet', 0.85, 0, 0, 0.0, 0, 0.65, 0.546, 0.004, 0.004, 0.002, 0.018, 0.0151, 0.001, 0.001, 0.0, 1),
    ('Caldera a petróleo', 0.88, 0, 0, 0.0, 0, 0.5, 0.42, 0.004, 0.004, 0.002, 0.012, 0.0101, 0.001, 0.001, 0.0, 1),
    ('Bomba de calor aire-agua', 3.0, 3.0, -0.03, 0.0, 7, 0.85, 0.714, 0.004, 0.004, 0.002, 0.012, 0.0101, 0.001, 0.001, 0.0, 1),
    ('VRV', 3.6, 3.6, -0.025, 0.0, 7, 1.5, 1.26, 0.004, 0.004, 0.002, 0.015, 0.0126, 0.001, 0.001, 0.0, 1),
    ('Split inverter', 3.2, 3.2, -0.03, 0.0, 7, 0.7, 0.588, 0.004, 0.004, 0.002, 0.01, 0.0084, 0.001, 0.001, 0.0, 1);

CREATE TABLE Eqs_Refri (
    Equipo VARCHAR(60) NOT NULL PRIMARY KEY,
    Rendimiento DOUBLE NOT NULL,
    A DOUBLE NOT NULL,
    B DOUBLE NOT NULL,
    C DOUBLE NOT NULL,
    temp DOUBLE NOT NULL,
    Costo DOUBLE NOT NULL,
    Costo_Social DOUBLE NOT NULL,
    Ejec_HD_Maestro DOUBLE NOT NULL,
    Ejec_HD_Ayte DOUBLE NOT NULL,
    Ejec_HD_Jornal DOUBLE NOT NULL,
    Costo_Mant DOUBLE NOT NULL,
    Costo_Social_Mant DOUBLE NOT NULL,
    Mant_HD_Maestro DOUBLE NOT NULL,
    Mant_HD_Ayte DOUBLE NOT NULL,
    Mant_HD_Jornal DOUBLE NOT NULL,
    Period_Mant DOUBLE NOT NULL
);

INSERT INTO Eqs_Refri (Equipo, Rendimiento, A, B, C, temp, Costo, Costo_Social, Ejec_HD_Maestro, Ejec_HD_Ayte, Ejec_HD_Jornal, Costo_Mant, Costo_Social_Mant, Mant_HD_Maestro, Mant_HD_Ayte, Mant_HD_Jornal, Period_Mant) VALUES
    ('VRV', 3.4, 3.4, 0.025, 0.0, 35, 1.5, 1.26, 0.004, 0.004, 0.002, 0.015, 0.0126, 0.001, 0.001, 0.0, 1),
    ('Bomba de calor aire-agua', 2.8, 2.8, 0.025, 0.0, 35, 0.85, 0.714, 0.004, 0.004, 0.002, 0.012, 0.0101, 0.001, 0.001, 0.0, 1),
    ('Split inverter', 3.0, 3.0, 0.025, 0.0, 35, 0.7, 0.588, 0.004, 0.004, 0.002, 0.01, 0.0084, 0.001, 0.001, 0.0, 1),
    ('Enfriadora aire-agua', 2.9, 2.9, 0.025, 0.0, 35, 1.1, 0.924, 0.004, 0.004, 0.002, 0.014, 0.0118, 0.001, 0.001, 0.0, 1);

-- ===========================================================================================
-- Solar collectors and the PV panel. Superficie m2 per unit, Perdida = global loss factor
-- (W/m2K, integer), Eficiencia = optical efficiency, Potencia kW per unit (PV: 0.3 kWp per
-- 2 m2 panel, fixed in the program). Cost curves in CLP: PV A*pot^B*pot, thermal
-- (A*ln(pot)+B)*pot, pot = installed kW. Labour (HD) in days per installation.
-- ===========================================================================================
CREATE TABLE Colectores_Solares (
    Colector VARCHAR(80) NOT NULL PRIMARY KEY,
    Superficie DOUBLE NOT NULL,
    Perdida INTEGER NOT NULL,
    Eficiencia DOUBLE NOT NULL,
    Potencia DOUBLE NOT NULL,
    A DOUBLE NOT NULL,
    B DOUBLE NOT NULL,
    C DOUBLE NOT NULL,
    D DOUBLE NOT NULL,
    A_Social DOUBLE NOT NULL,
    B_Social DOUBLE NOT NULL,
    C_Social DOUBLE NOT NULL,
    D_Social DOUBLE NOT NULL,
    Ejec_HD_Maestro DOUBLE NOT NULL,
    Ejec_HD_Ayte DOUBLE NOT NULL,
    Ejec_HD_Jornal DOUBLE NOT NULL,
    Mant_HD_Maestro DOUBLE NOT NULL,
    Mant_HD_Ayte DOUBLE NOT NULL,
    Mant_HD_Jornal DOUBLE NOT NULL,
    Period_Mant DOUBLE NOT NULL
);

INSERT INTO Colectores_Solares (Colector, Superficie, Perdida, Eficiencia, Potencia, A, B, C, D, A_Social, B_Social, C_Social, D_Social, Ejec_HD_Maestro, Ejec_HD_Ayte, Ejec_HD_Jornal, Mant_HD_Maestro, Mant_HD_Ayte, Mant_HD_Jornal, Period_Mant) VALUES
    ('Colector solar (placa plana) forzado (2 m2)', 2.0, 4, 0.75, 1.4, -80000.0, 700000.0, 0.0, 0.0, -67000.0, 590000.0, 0.0, 0.0, 2.0, 2.0, 1.0, 0.5, 0.5, 0.0, 1.0),
    ('Colector solar (tubo de vacío) forzado (2 m2)', 2.0, 2, 0.65, 1.5, -90000.0, 850000.0, 0.0, 0.0, -76000.0, 715000.0, 0.0, 0.0, 2.0, 2.0, 1.0, 0.5, 0.5, 0.0, 1.0),
    ('Colector solar (placa plana) termosifón (2 m2)', 2.0, 5, 0.72, 1.3, -60000.0, 600000.0, 0.0, 0.0, -50000.0, 505000.0, 0.0, 0.0, 1.5, 1.5, 0.5, 0.5, 0.5, 0.0, 1.0),
    ('Sistema fotovoltaico (2 m2)', 2.0, 0, 0.2, 0.3, 1100000.0, -0.08, 0.0, 0.0, 925000.0, -0.08, 0.0, 0.0, 1.0, 1.0, 0.5, 0.25, 0.25, 0.0, 1.0);

-- ===========================================================================================
-- Thermal insulation: one row per material and thickness. Espesor is an INTEGER in mm (the
-- program parses it with Integer.parseInt and concatenates it into SQL); RT = thickness /
-- conductivity in m2K/W. Costs in UF per m2 for each zone; labour in days per m2 for walls
-- (Muros, also used for walls against the ground), roofs (TCH), floors on ground (PCT) and
-- ventilated floors (PV). E.I.F.S. is the only system with its own maintenance (repainting).
-- ===========================================================================================
CREATE TABLE Aislaciones (
    Material VARCHAR(60) NOT NULL,
    Espesor INTEGER NOT NULL,
    RT DOUBLE NOT NULL,
    Costo_MT_1 DOUBLE NOT NULL,
    Costo_MT_2 DOUBLE NOT NULL,
    Costo_MT_3 DOUBLE NOT NULL,
    Costo_MT_4 DOUBLE NOT NULL,
    Costo_MT_5 DOUBLE NOT NULL,
    Costo_MT_6 DOUBLE NOT NULL,
    Costo_MT_7 DOUBLE NOT NULL,
    Costo_Social_MT_1 DOUBLE NOT NULL,
    Costo_Social_MT_2 DOUBLE NOT NULL,
    Costo_Social_MT_3 DOUBLE NOT NULL,
    Costo_Social_MT_4 DOUBLE NOT NULL,
    Costo_Social_MT_5 DOUBLE NOT NULL,
    Costo_Social_MT_6 DOUBLE NOT NULL,
    Costo_Social_MT_7 DOUBLE NOT NULL,
    Costo_Mant_MT_1 DOUBLE NOT NULL,
    Costo_Mant_MT_2 DOUBLE NOT NULL,
    Costo_Mant_MT_3 DOUBLE NOT NULL,
    Costo_Mant_MT_4 DOUBLE NOT NULL,
    Costo_Mant_MT_5 DOUBLE NOT NULL,
    Costo_Mant_MT_6 DOUBLE NOT NULL,
    Costo_Mant_MT_7 DOUBLE NOT NULL,
    Costo_Social_Mant_MT_1 DOUBLE NOT NULL,
    Costo_Social_Mant_MT_2 DOUBLE NOT NULL,
    Costo_Social_Mant_MT_3 DOUBLE NOT NULL,
    Costo_Social_Mant_MT_4 DOUBLE NOT NULL,
    Costo_Social_Mant_MT_5 DOUBLE NOT NULL,
    Costo_Social_Mant_MT_6 DOUBLE NOT NULL,
    Costo_Social_Mant_MT_7 DOUBLE NOT NULL,
    Muros_HD_Maestro DOUBLE NOT NULL,
    Muros_HD_Ayte DOUBLE NOT NULL,
    Muros_HD_Jornal DOUBLE NOT NULL,
    TCH_HD_Maestro DOUBLE NOT NULL,
    TCH_HD_Ayte DOUBLE NOT NULL,
    TCH_HD_Jornal DOUBLE NOT NULL,
    PCT_HD_Maestro DOUBLE NOT NULL,
    PCT_HD_Ayte DOUBLE NOT NULL,
    PCT_HD_Jornal DOUBLE NOT NULL,
    PV_HD_Maestro DOUBLE NOT NULL,
    PV_HD_Ayte DOUBLE NOT NULL,
    PV_HD_Jornal DOUBLE NOT NULL,
    Muros_Mant_HD_Maestro DOUBLE NOT NULL,
    Muros_Mant_HD_Ayte DOUBLE NOT NULL,
    Muros_Mant_HD_Jornal DOUBLE NOT NULL,
    TCH_Mant_HD_Maestro DOUBLE NOT NULL,
    TCH_Mant_HD_Ayte DOUBLE NOT NULL,
    TCH_Mant_HD_Jornal DOUBLE NOT NULL,
    PCT_Mant_HD_Maestro DOUBLE NOT NULL,
    PCT_Mant_HD_Ayte DOUBLE NOT NULL,
    PCT_Mant_HD_Jornal DOUBLE NOT NULL,
    PV_Mant_HD_Maestro DOUBLE NOT NULL,
    PV_Mant_HD_Ayte DOUBLE NOT NULL,
    PV_Mant_HD_Jornal DOUBLE NOT NULL,
    Period_Mant DOUBLE NOT NULL,
    PRIMARY KEY (Material, Espesor)
);

INSERT INTO Aislaciones (Material, Espesor, RT, Costo_MT_1, Costo_MT_2, Costo_MT_3, Costo_MT_4, Costo_MT_5, Costo_MT_6, Costo_MT_7, Costo_Social_MT_1, Costo_Social_MT_2, Costo_Social_MT_3, Costo_Social_MT_4, Costo_Social_MT_5, Costo_Social_MT_6, Costo_Social_MT_7, Costo_Mant_MT_1, Costo_Mant_MT_2, Costo_Mant_MT_3, Costo_Mant_MT_4, Costo_Mant_MT_5, Costo_Mant_MT_6, Costo_Mant_MT_7, Costo_Social_Mant_MT_1, Costo_Social_Mant_MT_2, Costo_Social_Mant_MT_3, Costo_Social_Mant_MT_4, Costo_Social_Mant_MT_5, Costo_Social_Mant_MT_6, Costo_Social_Mant_MT_7, Muros_HD_Maestro, Muros_HD_Ayte, Muros_HD_Jornal, TCH_HD_Maestro, TCH_HD_Ayte, TCH_HD_Jornal, PCT_HD_Maestro, PCT_HD_Ayte, PCT_HD_Jornal, PV_HD_Maestro, PV_HD_Ayte, PV_HD_Jornal, Muros_Mant_HD_Maestro, Muros_Mant_HD_Ayte, Muros_Mant_HD_Jornal, TCH_Mant_HD_Maestro, TCH_Mant_HD_Ayte, TCH_Mant_HD_Jornal, PCT_Mant_HD_Maestro, PCT_Mant_HD_Ayte, PCT_Mant_HD_Jornal, PV_Mant_HD_Maestro, PV_Mant_HD_Ayte, PV_Mant_HD_Jornal, Period_Mant) VALUES
    ('E.I.F.S.', 20, 0.53, 0.475, 0.453, 0.44, 0.453, 0.466, 0.493, 0.55, 0.399, 0.381, 0.37, 0.381, 0.392, 0.414, 0.462, 0.065, 0.062, 0.06, 0.062, 0.064, 0.067, 0.075, 0.054, 0.052, 0.05, 0.052, 0.053, 0.056, 0.063, 0.06, 0.06, 0.02, 0.036, 0.036, 0.012, 0.036, 0.036, 0.012, 0.036, 0.036, 0.012, 0.01, 0.01, 0.005, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 8.0),
    ('E.I.F.S.', 30, 0.79, 0.497, 0.474, 0.46, 0.474, 0.488, 0.515, 0.575, 0.417, 0.398, 0.386, 0.398, 0.41, 0.433, 0.483, 0.065, 0.062, 0.06, 0.062, 0.064, 0.067, 0.075, 0.054, 0.052, 0.05, 0.052, 0.053, 0.056, 0.063, 0.06, 0.06, 0.02, 0.036, 0.036, 0.012, 0.036, 0.036, 0.012, 0.036, 0.036, 0.012, 0.01, 0.01, 0.005, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 8.0),
    ('E.I.F.S.', 40, 1.05, 0.518, 0.494, 0.48, 0.494, 0.509, 0.538, 0.6, 0.435, 0.415, 0.403, 0.415, 0.427, 0.452, 0.504, 0.065, 0.062, 0.06, 0.062, 0.064, 0.067, 0.075, 0.054, 0.052, 0.05, 0.052, 0.053, 0.056, 0.063, 0.06, 0.06, 0.02, 0.036, 0.036, 0.012, 0.036, 0.036, 0.012, 0.036, 0.036, 0.012, 0.01, 0.01, 0.005, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 8.0),
    ('E.I.F.S.', 50, 1.32, 0.54, 0.515, 0.5, 0.515, 0.53, 0.56, 0.625, 0.454, 0.433, 0.42, 0.433, 0.445, 0.47, 0.525, 0.065, 0.062, 0.06, 0.062, 0.064, 0.067, 0.075, 0.054, 0.052, 0.05, 0.052, 0.053, 0.056, 0.063, 0.06, 0.06, 0.02, 0.036, 0.036, 0.012, 0.036, 0.036, 0.012, 0.036, 0.036, 0.012, 0.01, 0.01, 0.005, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 8.0),
    ('E.I.F.S.', 60, 1.58, 0.562, 0.536, 0.52, 0.536, 0.551, 0.582, 0.65, 0.472, 0.45, 0.437, 0.45, 0.463, 0.489, 0.546, 0.065, 0.062, 0.06, 0.062, 0.064, 0.067, 0.075, 0.054, 0.052, 0.05, 0.052, 0.053, 0.056, 0.063, 0.06, 0.06, 0.02, 0.036, 0.036, 0.012, 0.036, 0.036, 0.012, 0.036, 0.036, 0.012, 0.01, 0.01, 0.005, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 8.0),
    ('E.I.F.S.', 80, 2.11, 0.605, 0.577, 0.56, 0.577, 0.594, 0.627, 0.7, 0.508, 0.485, 0.47, 0.485, 0.499, 0.527, 0.588, 0.065, 0.062, 0.06, 0.062, 0.064, 0.067, 0.075, 0.054, 0.052, 0.05, 0.052, 0.053, 0.056, 0.063, 0.06, 0.06, 0.02, 0.036, 0.036, 0.012, 0.036, 0.036, 0.012, 0.036, 0.036, 0.012, 0.01, 0.01, 0.005, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 8.0),
    ('E.I.F.S.', 100, 2.63, 0.648, 0.618, 0.6, 0.618, 0.636, 0.672, 0.75, 0.544, 0.519, 0.504, 0.519, 0.534, 0.564, 0.63, 0.065, 0.062, 0.06, 0.062, 0.064, 0.067, 0.075, 0.054, 0.052, 0.05, 0.052, 0.053, 0.056, 0.063, 0.06, 0.06, 0.02, 0.036, 0.036, 0.012, 0.036, 0.036, 0.012, 0.036, 0.036, 0.012, 0.01, 0.01, 0.005, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 8.0),
    ('E.I.F.S.', 120, 3.16, 0.691, 0.659, 0.64, 0.659, 0.678, 0.717, 0.8, 0.581, 0.554, 0.538, 0.554, 0.57, 0.602, 0.672, 0.065, 0.062, 0.06, 0.062, 0.064, 0.067, 0.075, 0.054, 0.052, 0.05, 0.052, 0.053, 0.056, 0.063, 0.06, 0.06, 0.02, 0.036, 0.036, 0.012, 0.036, 0.036, 0.012, 0.036, 0.036, 0.012, 0.01, 0.01, 0.005, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 8.0),
    ('E.I.F.S.', 150, 3.95, 0.756, 0.721, 0.7, 0.721, 0.742, 0.784, 0.875, 0.635, 0.606, 0.588, 0.606, 0.623, 0.659, 0.735, 0.065, 0.062, 0.06, 0.062, 0.064, 0.067, 0.075, 0.054, 0.052, 0.05, 0.052, 0.053, 0.056, 0.063, 0.06, 0.06, 0.02, 0.036, 0.036, 0.012, 0.036, 0.036, 0.012, 0.036, 0.036, 0.012, 0.01, 0.01, 0.005, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 8.0),
    ('E.I.F.S.', 200, 5.26, 0.864, 0.824, 0.8, 0.824, 0.848, 0.896, 1.0, 0.726, 0.692, 0.672, 0.692, 0.712, 0.753, 0.84, 0.065, 0.062, 0.06, 0.062, 0.064, 0.067, 0.075, 0.054, 0.052, 0.05, 0.052, 0.053, 0.056, 0.063, 0.06, 0.06, 0.02, 0.036, 0.036, 0.012, 0.036, 0.036, 0.012, 0.036, 0.036, 0.012, 0.01, 0.01, 0.005, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 8.0),
    ('P. expandido alta dens.', 10, 0.3, 0.045, 0.043, 0.042, 0.043, 0.045, 0.047, 0.053, 0.038, 0.036, 0.035, 0.036, 0.037, 0.04, 0.044, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.015, 0.015, 0.01, 0.009, 0.009, 0.006, 0.009, 0.009, 0.006, 0.009, 0.009, 0.006, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0),
    ('P. expandido alta dens.', 20, 0.61, 0.069, 0.066, 0.064, 0.066, 0.068, 0.072, 0.08, 0.058, 0.055, 0.054, 0.055, 0.057, 0.06, 0.067, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.015, 0.015, 0.01, 0.009, 0.009, 0.006, 0.009, 0.009, 0.006, 0.009, 0.009, 0.006, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0),
    ('P. expandido alta dens.', 30, 0.91, 0.093, 0.089, 0.086, 0.089, 0.091, 0.096, 0.108, 0.078, 0.074, 0.072, 0.074, 0.077, 0.081, 0.09, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.015, 0.015, 0.01, 0.009, 0.009, 0.006, 0.009, 0.009, 0.006, 0.009, 0.009, 0.006, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0),
    ('P. expandido alta dens.', 40, 1.21, 0.117, 0.111, 0.108, 0.111, 0.114, 0.121, 0.135, 0.098, 0.093, 0.091, 0.093, 0.096, 0.102, 0.113, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.015, 0.015, 0.01, 0.009, 0.009, 0.006, 0.009, 0.009, 0.006, 0.009, 0.009, 0.006, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0),
    ('P. expandido alta dens.', 50, 1.52, 0.14, 0.134, 0.13, 0.134, 0.138, 0.146, 0.163, 0.118, 0.112, 0.109, 0.112, 0.116, 0.122, 0.137, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.015, 0.015, 0.01, 0.009, 0.009, 0.006, 0.009, 0.009, 0.006, 0.009, 0.009, 0.006, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0),
    ('P. expandido alta dens.', 60, 1.82, 0.164, 0.157, 0.152, 0.157, 0.161, 0.17, 0.19, 0.138, 0.132, 0.128, 0.132, 0.135, 0.143, 0.16, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.015, 0.015, 0.01, 0.009, 0.009, 0.006, 0.009, 0.009, 0.006, 0.009, 0.009, 0.006, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0),
    ('P. expandido alta dens.', 80, 2.42, 0.212, 0.202, 0.196, 0.202, 0.208, 0.22, 0.245, 0.178, 0.17, 0.165, 0.17, 0.175, 0.184, 0.206, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.015, 0.015, 0.01, 0.009, 0.009, 0.006, 0.009, 0.009, 0.006, 0.009, 0.009, 0.006, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0),
    ('P. expandido alta dens.', 100, 3.03, 0.259, 0.247, 0.24, 0.247, 0.254, 0.269, 0.3, 0.218, 0.208, 0.202, 0.208, 0.214, 0.226, 0.252, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.015, 0.015, 0.01, 0.009, 0.009, 0.006, 0.009, 0.009, 0.006, 0.009, 0.009, 0.006, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0),
    ('P. expandido alta dens.', 120, 3.64, 0.307, 0.293, 0.284, 0.293, 0.301, 0.318, 0.355, 0.258, 0.246, 0.239, 0.246, 0.253, 0.267, 0.298, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.015, 0.015, 0.01, 0.009, 0.009, 0.006, 0.009, 0.009, 0.006, 0.009, 0.009, 0.006, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0),
    ('P. expandido alta dens.', 150, 4.55, 0.378, 0.361, 0.35, 0.361, 0.371, 0.392, 0.438, 0.318, 0.303, 0.294, 0.303, 0.312, 0.329, 0.368, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.015, 0.015, 0.01, 0.009, 0.009, 0.006, 0.009, 0.009, 0.006, 0.009, 0.009, 0.006, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0),
    ('P. expandido alta dens.', 200, 6.06, 0.497, 0.474, 0.46, 0.474, 0.488, 0.515, 0.575, 0.417, 0.398, 0.386, 0.398, 0.41, 0.433, 0.483, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.015, 0.015, 0.01, 0.009, 0.009, 0.006, 0.009, 0.009, 0.006, 0.009, 0.009, 0.006, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0),
    ('Lana mineral', 40, 1.0, 0.084, 0.08, 0.078, 0.08, 0.083, 0.087, 0.097, 0.071, 0.067, 0.066, 0.067, 0.069, 0.073, 0.082, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.02, 0.02, 0.01, 0.012, 0.012, 0.006, 0.012, 0.012, 0.006, 0.012, 0.012, 0.006, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0),
    ('Lana mineral', 50, 1.25, 0.097, 0.093, 0.09, 0.093, 0.095, 0.101, 0.112, 0.082, 0.078, 0.076, 0.078, 0.08, 0.085, 0.094, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.02, 0.02, 0.01, 0.012, 0.012, 0.006, 0.012, 0.012, 0.006, 0.012, 0.012, 0.006, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0),
    ('Lana mineral', 60, 1.5, 0.11, 0.105, 0.102, 0.105, 0.108, 0.114, 0.128, 0.093, 0.088, 0.086, 0.088, 0.091, 0.096, 0.107, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.02, 0.02, 0.01, 0.012, 0.012, 0.006, 0.012, 0.012, 0.006, 0.012, 0.012, 0.006, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0),
    ('Lana mineral', 80, 2.0, 0.136, 0.13, 0.126, 0.13, 0.134, 0.141, 0.158, 0.114, 0.109, 0.106, 0.109, 0.112, 0.119, 0.132, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.02, 0.02, 0.01, 0.012, 0.012, 0.006, 0.012, 0.012, 0.006, 0.012, 0.012, 0.006, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0),
    ('Lana mineral', 100, 2.5, 0.162, 0.154, 0.15, 0.154, 0.159, 0.168, 0.188, 0.136, 0.13, 0.126, 0.13, 0.134, 0.141, 0.158, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.02, 0.02, 0.01, 0.012, 0.012, 0.006, 0.012, 0.012, 0.006, 0.012, 0.012, 0.006, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0),
    ('Lana mineral', 120, 3.0, 0.188, 0.179, 0.174, 0.179, 0.184, 0.195, 0.217, 0.158, 0.151, 0.146, 0.151, 0.155, 0.164, 0.183, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.02, 0.02, 0.01, 0.012, 0.012, 0.006, 0.012, 0.012, 0.006, 0.012, 0.012, 0.006, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0),
    ('Lana mineral', 160, 4.0, 0.24, 0.229, 0.222, 0.229, 0.235, 0.249, 0.277, 0.201, 0.192, 0.186, 0.192, 0.198, 0.209, 0.233, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.02, 0.02, 0.01, 0.012, 0.012, 0.006, 0.012, 0.012, 0.006, 0.012, 0.012, 0.006, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0),
    ('Lana mineral', 200, 5.0, 0.292, 0.278, 0.27, 0.278, 0.286, 0.302, 0.338, 0.245, 0.234, 0.227, 0.234, 0.24, 0.254, 0.284, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.02, 0.02, 0.01, 0.012, 0.012, 0.006, 0.012, 0.012, 0.006, 0.012, 0.012, 0.006, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0),
    ('Poliestireno extruido', 20, 0.67, 0.108, 0.103, 0.1, 0.103, 0.106, 0.112, 0.125, 0.091, 0.087, 0.084, 0.087, 0.089, 0.094, 0.105, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.02, 0.02, 0.01, 0.012, 0.012, 0.006, 0.012, 0.012, 0.006, 0.012, 0.012, 0.006, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0),
    ('Poliestireno extruido', 30, 1.0, 0.146, 0.139, 0.135, 0.139, 0.143, 0.151, 0.169, 0.122, 0.117, 0.113, 0.117, 0.12, 0.127, 0.142, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.02, 0.02, 0.01, 0.012, 0.012, 0.006, 0.012, 0.012, 0.006, 0.012, 0.012, 0.006, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0),
    ('Poliestireno extruido', 40, 1.33, 0.184, 0.175, 0.17, 0.175, 0.18, 0.19, 0.213, 0.154, 0.147, 0.143, 0.147, 0.151, 0.16, 0.179, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.02, 0.02, 0.01, 0.012, 0.012, 0.006, 0.012, 0.012, 0.006, 0.012, 0.012, 0.006, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0),
    ('Poliestireno extruido', 50, 1.67, 0.221, 0.211, 0.205, 0.211, 0.217, 0.23, 0.256, 0.186, 0.177, 0.172, 0.177, 0.183, 0.193, 0.215, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.02, 0.02, 0.01, 0.012, 0.012, 0.006, 0.012, 0.012, 0.006, 0.012, 0.012, 0.006, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0),
    ('Poliestireno extruido', 60, 2.0, 0.259, 0.247, 0.24, 0.247, 0.254, 0.269, 0.3, 0.218, 0.208, 0.202, 0.208, 0.214, 0.226, 0.252, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.02, 0.02, 0.01, 0.012, 0.012, 0.006, 0.012, 0.012, 0.006, 0.012, 0.012, 0.006, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0),
    ('Poliestireno extruido', 80, 2.67, 0.335, 0.319, 0.31, 0.319, 0.329, 0.347, 0.388, 0.281, 0.268, 0.26, 0.268, 0.276, 0.292, 0.326, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.02, 0.02, 0.01, 0.012, 0.012, 0.006, 0.012, 0.012, 0.006, 0.012, 0.012, 0.006, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0),
    ('Poliestireno extruido', 100, 3.33, 0.41, 0.391, 0.38, 0.391, 0.403, 0.426, 0.475, 0.345, 0.329, 0.319, 0.329, 0.338, 0.358, 0.399, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.02, 0.02, 0.01, 0.012, 0.012, 0.006, 0.012, 0.012, 0.006, 0.012, 0.012, 0.006, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0),
    ('Poliestireno extruido', 120, 4.0, 0.486, 0.463, 0.45, 0.463, 0.477, 0.504, 0.562, 0.408, 0.389, 0.378, 0.389, 0.401, 0.423, 0.472, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.02, 0.02, 0.01, 0.012, 0.012, 0.006, 0.012, 0.012, 0.006, 0.012, 0.012, 0.006, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0),
    ('Poliestireno extruido', 150, 5.0, 0.599, 0.572, 0.555, 0.572, 0.588, 0.622, 0.694, 0.503, 0.48, 0.466, 0.48, 0.494, 0.522, 0.583, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.02, 0.02, 0.01, 0.012, 0.012, 0.006, 0.012, 0.012, 0.006, 0.012, 0.012, 0.006, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0),
    ('Poliuretano proyectado', 20, 0.8, 0.151, 0.144, 0.14, 0.144, 0.148, 0.157, 0.175, 0.127, 0.121, 0.118, 0.121, 0.125, 0.132, 0.147, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.02, 0.02, 0.005, 0.012, 0.012, 0.003, 0.012, 0.012, 0.003, 0.012, 0.012, 0.003, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0),
    ('Poliuretano proyectado', 30, 1.2, 0.2, 0.191, 0.185, 0.191, 0.196, 0.207, 0.231, 0.168, 0.16, 0.155, 0.16, 0.165, 0.174, 0.194, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.02, 0.02, 0.005, 0.012, 0.012, 0.003, 0.012, 0.012, 0.003, 0.012, 0.012, 0.003, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0),
    ('Poliuretano proyectado', 40, 1.6, 0.248, 0.237, 0.23, 0.237, 0.244, 0.258, 0.287, 0.209, 0.199, 0.193, 0.199, 0.205, 0.216, 0.241, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.02, 0.02, 0.005, 0.012, 0.012, 0.003, 0.012, 0.012, 0.003, 0.012, 0.012, 0.003, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0),
    ('Poliuretano proyectado', 50, 2.0, 0.297, 0.283, 0.275, 0.283, 0.291, 0.308, 0.344, 0.249, 0.238, 0.231, 0.238, 0.245, 0.259, 0.289, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.02, 0.02, 0.005, 0.012, 0.012, 0.003, 0.012, 0.012, 0.003, 0.012, 0.012, 0.003, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0),
    ('Poliuretano proyectado', 60, 2.4, 0.346, 0.33, 0.32, 0.33, 0.339, 0.358, 0.4, 0.29, 0.277, 0.269, 0.277, 0.285, 0.301, 0.336, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.02, 0.02, 0.005, 0.012, 0.012, 0.003, 0.012, 0.012, 0.003, 0.012, 0.012, 0.003, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0),
    ('Poliuretano proyectado', 80, 3.2, 0.443, 0.422, 0.41, 0.422, 0.435, 0.459, 0.512, 0.372, 0.355, 0.344, 0.355, 0.365, 0.386, 0.43, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.02, 0.02, 0.005, 0.012, 0.012, 0.003, 0.012, 0.012, 0.003, 0.012, 0.012, 0.003, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0),
    ('Poliuretano proyectado', 100, 4.0, 0.54, 0.515, 0.5, 0.515, 0.53, 0.56, 0.625, 0.454, 0.433, 0.42, 0.433, 0.445, 0.47, 0.525, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.02, 0.02, 0.005, 0.012, 0.012, 0.003, 0.012, 0.012, 0.003, 0.012, 0.012, 0.003, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0);

-- ===========================================================================================
-- Construction solutions. Tipo_Sol: F facade/wall, TCH roof, PCT floor on ground, CCT wall
-- against the ground, PV ventilated floor. U_Base in W/m2K (all above the zone limits of
-- Ulim_Cerr, so the optimised building always insulates), Hermeticidad in m3/h per m2 at
-- 50 Pa, TI_Optimo = insulation material used by the optimised building (an Aislaciones
-- material with enough thickness for every zone), Inercia_Cm in J/K and Inercia_Am in m2 per
-- m2 of floor. Maintenance and airtightness-works costs in UF per m2 for each zone.
-- ===========================================================================================
CREATE TABLE Soluciones (
    Solucion VARCHAR(80) NOT NULL PRIMARY KEY,
    Tipo_Sol VARCHAR(10) NOT NULL,
    U_Base DOUBLE NOT NULL,
    Hermeticidad DOUBLE NOT NULL,
    TI_Optimo VARCHAR(60) NOT NULL,
    Inercia_Cm DOUBLE NOT NULL,
    Inercia_Am DOUBLE NOT NULL,
    Mant_HD_Maestro DOUBLE NOT NULL,
    Mant_HD_Ayte DOUBLE NOT NULL,
    Mant_HD_Jornal DOUBLE NOT NULL,
    Period_Mant DOUBLE NOT NULL,
    Costo_Mant_1 DOUBLE NOT NULL,
    Costo_Mant_2 DOUBLE NOT NULL,
    Costo_Mant_3 DOUBLE NOT NULL,
    Costo_Mant_4 DOUBLE NOT NULL,
    Costo_Mant_5 DOUBLE NOT NULL,
    Costo_Mant_6 DOUBLE NOT NULL,
    Costo_Mant_7 DOUBLE NOT NULL,
    Costo_Social_Mant_1 DOUBLE NOT NULL,
    Costo_Social_Mant_2 DOUBLE NOT NULL,
    Costo_Social_Mant_3 DOUBLE NOT NULL,
    Costo_Social_Mant_4 DOUBLE NOT NULL,
    Costo_Social_Mant_5 DOUBLE NOT NULL,
    Costo_Social_Mant_6 DOUBLE NOT NULL,
    Costo_Social_Mant_7 DOUBLE NOT NULL,
    Costo_Hermet_TDRe_1 DOUBLE NOT NULL,
    Costo_Hermet_TDRe_2 DOUBLE NOT NULL,
    Costo_Hermet_TDRe_3 DOUBLE NOT NULL,
    Costo_Hermet_TDRe_4 DOUBLE NOT NULL,
    Costo_Hermet_TDRe_5 DOUBLE NOT NULL,
    Costo_Hermet_TDRe_6 DOUBLE NOT NULL,
    Costo_Hermet_TDRe_7 DOUBLE NOT NULL,
    Costo_Social_Hermet_TDRe_1 DOUBLE NOT NULL,
    Costo_Social_Hermet_TDRe_2 DOUBLE NOT NULL,
    Costo_Social_Hermet_TDRe_3 DOUBLE NOT NULL,
    Costo_Social_Hermet_TDRe_4 DOUBLE NOT NULL,
    Costo_Social_Hermet_TDRe_5 DOUBLE NOT NULL,
    Costo_Social_Hermet_TDRe_6 DOUBLE NOT NULL,
    Costo_Social_Hermet_TDRe_7 DOUBLE NOT NULL,
    Ejec_HD_Maestro DOUBLE NOT NULL,
    Ejec_HD_Ayte DOUBLE NOT NULL,
    Ejec_HD_Jornal DOUBLE NOT NULL
);

INSERT INTO Soluciones (Solucion, Tipo_Sol, U_Base, Hermeticidad, TI_Optimo, Inercia_Cm, Inercia_Am, Mant_HD_Maestro, Mant_HD_Ayte, Mant_HD_Jornal, Period_Mant, Costo_Mant_1, Costo_Mant_2, Costo_Mant_3, Costo_Mant_4, Costo_Mant_5, Costo_Mant_6, Costo_Mant_7, Costo_Social_Mant_1, Costo_Social_Mant_2, Costo_Social_Mant_3, Costo_Social_Mant_4, Costo_Social_Mant_5, Costo_Social_Mant_6, Costo_Social_Mant_7, Costo_Hermet_TDRe_1, Costo_Hermet_TDRe_2, Costo_Hermet_TDRe_3, Costo_Hermet_TDRe_4, Costo_Hermet_TDRe_5, Costo_Hermet_TDRe_6, Costo_Hermet_TDRe_7, Costo_Social_Hermet_TDRe_1, Costo_Social_Hermet_TDRe_2, Costo_Social_Hermet_TDRe_3, Costo_Social_Hermet_TDRe_4, Costo_Social_Hermet_TDRe_5, Costo_Social_Hermet_TDRe_6, Costo_Social_Hermet_TDRe_7, Ejec_HD_Maestro, Ejec_HD_Ayte, Ejec_HD_Jornal) VALUES
    ('Muro de hormigón armado 20 cm', 'F', 3.3, 8.0, 'E.I.F.S.', 260000.0, 3.0, 0.02, 0.01, 0.005, 5.0, 0.108, 0.103, 0.1, 0.103, 0.106, 0.112, 0.125, 0.091, 0.087, 0.084, 0.087, 0.089, 0.094, 0.105, 0.13, 0.124, 0.12, 0.124, 0.127, 0.134, 0.15, 0.109, 0.104, 0.101, 0.104, 0.107, 0.113, 0.126, 0.01, 0.01, 0.005),
    ('Albañilería de ladrillo 14 cm', 'F', 2.2, 12.0, 'E.I.F.S.', 165000.0, 2.5, 0.02, 0.01, 0.005, 5.0, 0.108, 0.103, 0.1, 0.103, 0.106, 0.112, 0.125, 0.091, 0.087, 0.084, 0.087, 0.089, 0.094, 0.105, 0.162, 0.154, 0.15, 0.154, 0.159, 0.168, 0.188, 0.136, 0.13, 0.126, 0.13, 0.134, 0.141, 0.158, 0.01, 0.01, 0.005),
    ('Bloque de hormigón 14 cm', 'F', 2.6, 12.0, 'E.I.F.S.', 165000.0, 2.5, 0.02, 0.01, 0.005, 5.0, 0.108, 0.103, 0.1, 0.103, 0.106, 0.112, 0.125, 0.091, 0.087, 0.084, 0.087, 0.089, 0.094, 0.105, 0.162, 0.154, 0.15, 0.154, 0.159, 0.168, 0.188, 0.136, 0.13, 0.126, 0.13, 0.134, 0.141, 0.158, 0.01, 0.01, 0.005),
    ('Tabique de madera sin aislación', 'F', 2.0, 16.0, 'Lana mineral', 80000.0, 2.5, 0.02, 0.01, 0.005, 4.0, 0.151, 0.144, 0.14, 0.144, 0.148, 0.157, 0.175, 0.127, 0.121, 0.118, 0.121, 0.125, 0.132, 0.147, 0.216, 0.206, 0.2, 0.206, 0.212, 0.224, 0.25, 0.181, 0.173, 0.168, 0.173, 0.178, 0.188, 0.21, 0.01, 0.01, 0.005),
    ('Panel SIP 162 mm', 'F', 0.35, 16.0, 'Lana mineral', 80000.0, 2.5, 0.02, 0.01, 0.005, 4.0, 0.151, 0.144, 0.14, 0.144, 0.148, 0.157, 0.175, 0.127, 0.121, 0.118, 0.121, 0.125, 0.132, 0.147, 0.216, 0.206, 0.2, 0.206, 0.212, 0.224, 0.25, 0.181, 0.173, 0.168, 0.173, 0.178, 0.188, 0.21, 0.01, 0.01, 0.005),
    ('Losa de hormigón armado 15 cm', 'TCH', 3.6, 6.0, 'Poliestireno extruido', 260000.0, 3.0, 0.02, 0.01, 0.005, 10.0, 0.086, 0.082, 0.08, 0.082, 0.085, 0.09, 0.1, 0.073, 0.069, 0.067, 0.069, 0.071, 0.075, 0.084, 0.086, 0.082, 0.08, 0.082, 0.085, 0.09, 0.1, 0.073, 0.069, 0.067, 0.069, 0.071, 0.075, 0.084, 0.01, 0.01, 0.005),
    ('Cubierta de acero zincado sobre cerchas de madera', 'TCH', 2.8, 14.0, 'Lana mineral', 80000.0, 2.5, 0.02, 0.01, 0.005, 8.0, 0.13, 0.124, 0.12, 0.124, 0.127, 0.134, 0.15, 0.109, 0.104, 0.101, 0.104, 0.107, 0.113, 0.126, 0.194, 0.185, 0.18, 0.185, 0.191, 0.202, 0.225, 0.163, 0.156, 0.151, 0.156, 0.16, 0.169, 0.189, 0.01, 0.01, 0.005),
    ('Cubierta de teja sobre cerchas de madera', 'TCH', 2.5, 12.0, 'Lana mineral', 80000.0, 2.5, 0.02, 0.01, 0.005, 10.0, 0.162, 0.154, 0.15, 0.154, 0.159, 0.168, 0.188, 0.136, 0.13, 0.126, 0.13, 0.134, 0.141, 0.158, 0.194, 0.185, 0.18, 0.185, 0.191, 0.202, 0.225, 0.163, 0.156, 0.151, 0.156, 0.16, 0.169, 0.189, 0.01, 0.01, 0.005),
    ('Radier de hormigón 10 cm', 'PCT', 2.6, 2.0, 'P. expandido alta dens.', 260000.0, 3.0, 0.02, 0.01, 0.005, 10.0, 0.054, 0.052, 0.05, 0.052, 0.053, 0.056, 0.062, 0.045, 0.043, 0.042, 0.043, 0.045, 0.047, 0.052, 0.054, 0.052, 0.05, 0.052, 0.053, 0.056, 0.062, 0.045, 0.043, 0.042, 0.043, 0.045, 0.047, 0.052, 0.01, 0.01, 0.005),
    ('Radier de hormigón con cerámica', 'PCT', 2.3, 2.0, 'P. expandido alta dens.', 260000.0, 3.0, 0.02, 0.01, 0.005, 10.0, 0.065, 0.062, 0.06, 0.062, 0.064, 0.067, 0.075, 0.054, 0.052, 0.05, 0.052, 0.053, 0.056, 0.063, 0.054, 0.052, 0.05, 0.052, 0.053, 0.056, 0.062, 0.045, 0.043, 0.042, 0.043, 0.045, 0.047, 0.052, 0.01, 0.01, 0.005),
    ('Muro de hormigón contra terreno 25 cm', 'CCT', 2.8, 2.0, 'Poliestireno extruido', 260000.0, 3.0, 0.02, 0.01, 0.005, 10.0, 0.054, 0.052, 0.05, 0.052, 0.053, 0.056, 0.062, 0.045, 0.043, 0.042, 0.043, 0.045, 0.047, 0.052, 0.054, 0.052, 0.05, 0.052, 0.053, 0.056, 0.062, 0.045, 0.043, 0.042, 0.043, 0.045, 0.047, 0.052, 0.01, 0.01, 0.005),
    ('Muro de albañilería contra terreno', 'CCT', 2.2, 3.0, 'Poliestireno extruido', 165000.0, 2.5, 0.02, 0.01, 0.005, 10.0, 0.065, 0.062, 0.06, 0.062, 0.064, 0.067, 0.075, 0.054, 0.052, 0.05, 0.052, 0.053, 0.056, 0.063, 0.065, 0.062, 0.06, 0.062, 0.064, 0.067, 0.075, 0.054, 0.052, 0.05, 0.052, 0.053, 0.056, 0.063, 0.01, 0.01, 0.005),
    ('Losa de hormigón ventilada 15 cm', 'PV', 3.8, 6.0, 'Poliuretano proyectado', 260000.0, 3.0, 0.02, 0.01, 0.005, 10.0, 0.054, 0.052, 0.05, 0.052, 0.053, 0.056, 0.062, 0.045, 0.043, 0.042, 0.043, 0.045, 0.047, 0.052, 0.086, 0.082, 0.08, 0.082, 0.085, 0.09, 0.1, 0.073, 0.069, 0.067, 0.069, 0.071, 0.075, 0.084, 0.01, 0.01, 0.005),
    ('Piso de madera ventilado', 'PV', 3.1, 14.0, 'Lana mineral', 80000.0, 2.5, 0.02, 0.01, 0.005, 5.0, 0.13, 0.124, 0.12, 0.124, 0.127, 0.134, 0.15, 0.109, 0.104, 0.101, 0.104, 0.107, 0.113, 0.126, 0.194, 0.185, 0.18, 0.185, 0.191, 0.202, 0.225, 0.163, 0.156, 0.151, 0.156, 0.16, 0.169, 0.189, 0.01, 0.01, 0.005);

-- ===========================================================================================
-- Windows: every frame with every glazing (full grid). U in W/m2K = frame share x frame U +
-- glass share x glass U; the required default pair aluminium + single glass 6 mm has U 5.7.
-- Costs in UF per m2 of window for each zone, labour in days per m2.
-- ===========================================================================================
CREATE TABLE Vanos (
    Marco VARCHAR(60) NOT NULL,
    Vidrio VARCHAR(60) NOT NULL,
    U DOUBLE NOT NULL,
    Costo_1 DOUBLE NOT NULL,
    Costo_2 DOUBLE NOT NULL,
    Costo_3 DOUBLE NOT NULL,
    Costo_4 DOUBLE NOT NULL,
    Costo_5 DOUBLE NOT NULL,
    Costo_6 DOUBLE NOT NULL,
    Costo_7 DOUBLE NOT NULL,
    Costo_Social_1 DOUBLE NOT NULL,
    Costo_Social_2 DOUBLE NOT NULL,
    Costo_Social_3 DOUBLE NOT NULL,
    Costo_Social_4 DOUBLE NOT NULL,
    Costo_Social_5 DOUBLE NOT NULL,
    Costo_Social_6 DOUBLE NOT NULL,
    Costo_Social_7 DOUBLE NOT NULL,
    Costo_Mant_1 DOUBLE NOT NULL,
    Costo_Mant_2 DOUBLE NOT NULL,
    Costo_Mant_3 DOUBLE NOT NULL,
    Costo_Mant_4 DOUBLE NOT NULL,
    Costo_Mant_5 DOUBLE NOT NULL,
    Costo_Mant_6 DOUBLE NOT NULL,
    Costo_Mant_7 DOUBLE NOT NULL,
    Costo_Social_Mant_1 DOUBLE NOT NULL,
    Costo_Social_Mant_2 DOUBLE NOT NULL,
    Costo_Social_Mant_3 DOUBLE NOT NULL,
    Costo_Social_Mant_4 DOUBLE NOT NULL,
    Costo_Social_Mant_5 DOUBLE NOT NULL,
    Costo_Social_Mant_6 DOUBLE NOT NULL,
    Costo_Social_Mant_7 DOUBLE NOT NULL,
    Ejec_HD_Maestro DOUBLE NOT NULL,
    Ejec_HD_Ayte DOUBLE NOT NULL,
    Ejec_HD_Jornal DOUBLE NOT NULL,
    Mant_HD_Maestro DOUBLE NOT NULL,
    Mant_HD_Ayte DOUBLE NOT NULL,
    Mant_HD_Jornal DOUBLE NOT NULL,
    Period_Mant DOUBLE NOT NULL,
    PRIMARY KEY (Marco, Vidrio)
);

INSERT INTO Vanos (Marco, Vidrio, U, Costo_1, Costo_2, Costo_3, Costo_4, Costo_5, Costo_6, Costo_7, Costo_Social_1, Costo_Social_2, Costo_Social_3, Costo_Social_4, Costo_Social_5, Costo_Social_6, Costo_Social_7, Costo_Mant_1, Costo_Mant_2, Costo_Mant_3, Costo_Mant_4, Costo_Mant_5, Costo_Mant_6, Costo_Mant_7, Costo_Social_Mant_1, Costo_Social_Mant_2, Costo_Social_Mant_3, Costo_Social_Mant_4, Costo_Social_Mant_5, Costo_Social_Mant_6, Costo_Social_Mant_7, Ejec_HD_Maestro, Ejec_HD_Ayte, Ejec_HD_Jornal, Mant_HD_Maestro, Mant_HD_Ayte, Mant_HD_Jornal, Period_Mant) VALUES
    ('Aluminio (15% M - 85% V)', 'Vidrio simple 6 mm', 5.7, 2.268, 2.163, 2.1, 2.163, 2.226, 2.352, 2.625, 1.905, 1.817, 1.764, 1.817, 1.87, 1.976, 2.205, 0.032, 0.031, 0.03, 0.031, 0.032, 0.034, 0.037, 0.027, 0.026, 0.025, 0.026, 0.027, 0.028, 0.032, 0.12, 0.12, 0.05, 0.01, 0.01, 0.0, 5.0),
    ('Aluminio (15% M - 85% V)', 'DVH 4-12-4', 3.23, 3.132, 2.987, 2.9, 2.987, 3.074, 3.248, 3.625, 2.631, 2.509, 2.436, 2.509, 2.582, 2.728, 3.045, 0.032, 0.031, 0.03, 0.031, 0.032, 0.034, 0.037, 0.027, 0.026, 0.025, 0.026, 0.027, 0.028, 0.032, 0.12, 0.12, 0.05, 0.01, 0.01, 0.0, 5.0),
    ('Aluminio (15% M - 85% V)', 'DVH 4-12-4 bajo emisivo', 2.38, 3.672, 3.502, 3.4, 3.502, 3.604, 3.808, 4.25, 3.084, 2.942, 2.856, 2.942, 3.027, 3.199, 3.57, 0.032, 0.031, 0.03, 0.031, 0.032, 0.034, 0.037, 0.027, 0.026, 0.025, 0.026, 0.027, 0.028, 0.032, 0.12, 0.12, 0.05, 0.01, 0.01, 0.0, 5.0),
    ('Aluminio (15% M - 85% V)', 'DVH 4-16-4 bajo emisivo con argón', 1.96, 4.212, 4.017, 3.9, 4.017, 4.134, 4.368, 4.875, 3.538, 3.374, 3.276, 3.374, 3.473, 3.669, 4.095, 0.032, 0.031, 0.03, 0.031, 0.032, 0.034, 0.037, 0.027, 0.026, 0.025, 0.026, 0.027, 0.028, 0.032, 0.12, 0.12, 0.05, 0.01, 0.01, 0.0, 5.0),
    ('Aluminio con RPT (20% M - 80% V)', 'Vidrio simple 6 mm', 5.2, 3.348, 3.193, 3.1, 3.193, 3.286, 3.472, 3.875, 2.812, 2.682, 2.604, 2.682, 2.76, 2.916, 3.255, 0.032, 0.031, 0.03, 0.031, 0.032, 0.034, 0.037, 0.027, 0.026, 0.025, 0.026, 0.027, 0.028, 0.032, 0.12, 0.12, 0.05, 0.01, 0.01, 0.0, 5.0),
    ('Aluminio con RPT (20% M - 80% V)', 'DVH 4-12-4', 2.88, 4.212, 4.017, 3.9, 4.017, 4.134, 4.368, 4.875, 3.538, 3.374, 3.276, 3.374, 3.473, 3.669, 4.095, 0.032, 0.031, 0.03, 0.031, 0.032, 0.034, 0.037, 0.027, 0.026, 0.025, 0.026, 0.027, 0.028, 0.032, 0.12, 0.12, 0.05, 0.01, 0.01, 0.0, 5.0),
    ('Aluminio con RPT (20% M - 80% V)', 'DVH 4-12-4 bajo emisivo', 2.08, 4.752, 4.532, 4.4, 4.532, 4.664, 4.928, 5.5, 3.992, 3.807, 3.696, 3.807, 3.918, 4.14, 4.62, 0.032, 0.031, 0.03, 0.031, 0.032, 0.034, 0.037, 0.027, 0.026, 0.025, 0.026, 0.027, 0.028, 0.032, 0.12, 0.12, 0.05, 0.01, 0.01, 0.0, 5.0),
    ('Aluminio con RPT (20% M - 80% V)', 'DVH 4-16-4 bajo emisivo con argón', 1.68, 5.292, 5.047, 4.9, 5.047, 5.194, 5.488, 6.125, 4.445, 4.239, 4.116, 4.239, 4.363, 4.61, 5.145, 0.032, 0.031, 0.03, 0.031, 0.032, 0.034, 0.037, 0.027, 0.026, 0.025, 0.026, 0.027, 0.028, 0.032, 0.12, 0.12, 0.05, 0.01, 0.01, 0.0, 5.0),
    ('PVC (25% M - 75% V)', 'Vidrio simple 6 mm', 4.68, 3.564, 3.399, 3.3, 3.399, 3.498, 3.696, 4.125, 2.994, 2.855, 2.772, 2.855, 2.938, 3.105, 3.465, 0.032, 0.031, 0.03, 0.031, 0.032, 0.034, 0.037, 0.027, 0.026, 0.025, 0.026, 0.027, 0.028, 0.032, 0.12, 0.12, 0.05, 0.01, 0.01, 0.0, 5.0),
    ('PVC (25% M - 75% V)', 'DVH 4-12-4', 2.5, 4.428, 4.223, 4.1, 4.223, 4.346, 4.592, 5.125, 3.72, 3.547, 3.444, 3.547, 3.651, 3.857, 4.305, 0.032, 0.031, 0.03, 0.031, 0.032, 0.034, 0.037, 0.027, 0.026, 0.025, 0.026, 0.027, 0.028, 0.032, 0.12, 0.12, 0.05, 0.01, 0.01, 0.0, 5.0),
    ('PVC (25% M - 75% V)', 'DVH 4-12-4 bajo emisivo', 1.75, 4.968, 4.738, 4.6, 4.738, 4.876, 5.152, 5.75, 4.173, 3.98, 3.864, 3.98, 4.096, 4.328, 4.83, 0.032, 0.031, 0.03, 0.031, 0.032, 0.034, 0.037, 0.027, 0.026, 0.025, 0.026, 0.027, 0.028, 0.032, 0.12, 0.12, 0.05, 0.01, 0.01, 0.0, 5.0),
    ('PVC (25% M - 75% V)', 'DVH 4-16-4 bajo emisivo con argón', 1.38, 5.508, 5.253, 5.1, 5.253, 5.406, 5.712, 6.375, 4.627, 4.413, 4.284, 4.413, 4.541, 4.798, 5.355, 0.032, 0.031, 0.03, 0.031, 0.032, 0.034, 0.037, 0.027, 0.026, 0.025, 0.026, 0.027, 0.028, 0.032, 0.12, 0.12, 0.05, 0.01, 0.01, 0.0, 5.0),
    ('Madera (25% M - 75% V)', 'Vidrio simple 6 mm', 4.78, 3.78, 3.605, 3.5, 3.605, 3.71, 3.92, 4.375, 3.175, 3.028, 2.94, 3.028, 3.116, 3.293, 3.675, 0.108, 0.103, 0.1, 0.103, 0.106, 0.112, 0.125, 0.091, 0.087, 0.084, 0.087, 0.089, 0.094, 0.105, 0.12, 0.12, 0.05, 0.01, 0.01, 0.0, 3.0),
    ('Madera (25% M - 75% V)', 'DVH 4-12-4', 2.6, 4.644, 4.429, 4.3, 4.429, 4.558, 4.816, 5.375, 3.901, 3.72, 3.612, 3.72, 3.829, 4.045, 4.515, 0.108, 0.103, 0.1, 0.103, 0.106, 0.112, 0.125, 0.091, 0.087, 0.084, 0.087, 0.089, 0.094, 0.105, 0.12, 0.12, 0.05, 0.01, 0.01, 0.0, 3.0),
    ('Madera (25% M - 75% V)', 'DVH 4-12-4 bajo emisivo', 1.85, 5.184, 4.944, 4.8, 4.944, 5.088, 5.376, 6.0, 4.355, 4.153, 4.032, 4.153, 4.274, 4.516, 5.04, 0.108, 0.103, 0.1, 0.103, 0.106, 0.112, 0.125, 0.091, 0.087, 0.084, 0.087, 0.089, 0.094, 0.105, 0.12, 0.12, 0.05, 0.01, 0.01, 0.0, 3.0),
    ('Madera (25% M - 75% V)', 'DVH 4-16-4 bajo emisivo con argón', 1.48, 5.724, 5.459, 5.3, 5.459, 5.618, 5.936, 6.625, 4.808, 4.586, 4.452, 4.586, 4.719, 4.986, 5.565, 0.108, 0.103, 0.1, 0.103, 0.106, 0.112, 0.125, 0.091, 0.087, 0.084, 0.087, 0.089, 0.094, 0.105, 0.12, 0.12, 0.05, 0.01, 0.01, 0.0, 3.0);

-- ===========================================================================================
-- Solar protections. "Alero" and "Celosía" are sized by the program with Dim_Aleros and
-- Ang_Celosias; any other name (solar-control glass or film) just brings the glazing down to
-- the zone limit. Costs in UF per m2 protected, for each zone.
-- ===========================================================================================
CREATE TABLE Costos_Prot_Sol (
    Proteccion VARCHAR(60) NOT NULL PRIMARY KEY,
    Costo_1 DOUBLE NOT NULL,
    Costo_2 DOUBLE NOT NULL,
    Costo_3 DOUBLE NOT NULL,
    Costo_4 DOUBLE NOT NULL,
    Costo_5 DOUBLE NOT NULL,
    Costo_6 DOUBLE NOT NULL,
    Costo_7 DOUBLE NOT NULL,
    Costo_Social_1 DOUBLE NOT NULL,
    Costo_Social_2 DOUBLE NOT NULL,
    Costo_Social_3 DOUBLE NOT NULL,
    Costo_Social_4 DOUBLE NOT NULL,
    Costo_Social_5 DOUBLE NOT NULL,
    Costo_Social_6 DOUBLE NOT NULL,
    Costo_Social_7 DOUBLE NOT NULL,
    Costo_Mant_1 DOUBLE NOT NULL,
    Costo_Mant_2 DOUBLE NOT NULL,
    Costo_Mant_3 DOUBLE NOT NULL,
    Costo_Mant_4 DOUBLE NOT NULL,
    Costo_Mant_5 DOUBLE NOT NULL,
    Costo_Mant_6 DOUBLE NOT NULL,
    Costo_Mant_7 DOUBLE NOT NULL,
    Costo_Social_Mant_1 DOUBLE NOT NULL,
    Costo_Social_Mant_2 DOUBLE NOT NULL,
    Costo_Social_Mant_3 DOUBLE NOT NULL,
    Costo_Social_Mant_4 DOUBLE NOT NULL,
    Costo_Social_Mant_5 DOUBLE NOT NULL,
    Costo_Social_Mant_6 DOUBLE NOT NULL,
    Costo_Social_Mant_7 DOUBLE NOT NULL,
    Ejec_HD_Maestro DOUBLE NOT NULL,
    Ejec_HD_Ayte DOUBLE NOT NULL,
    Ejec_HD_Jornal DOUBLE NOT NULL,
    Mant_HD_Maestro DOUBLE NOT NULL,
    Mant_HD_Ayte DOUBLE NOT NULL,
    Mant_HD_Jornal DOUBLE NOT NULL,
    Period_Mant DOUBLE NOT NULL
);

INSERT INTO Costos_Prot_Sol (Proteccion, Costo_1, Costo_2, Costo_3, Costo_4, Costo_5, Costo_6, Costo_7, Costo_Social_1, Costo_Social_2, Costo_Social_3, Costo_Social_4, Costo_Social_5, Costo_Social_6, Costo_Social_7, Costo_Mant_1, Costo_Mant_2, Costo_Mant_3, Costo_Mant_4, Costo_Mant_5, Costo_Mant_6, Costo_Mant_7, Costo_Social_Mant_1, Costo_Social_Mant_2, Costo_Social_Mant_3, Costo_Social_Mant_4, Costo_Social_Mant_5, Costo_Social_Mant_6, Costo_Social_Mant_7, Ejec_HD_Maestro, Ejec_HD_Ayte, Ejec_HD_Jornal, Mant_HD_Maestro, Mant_HD_Ayte, Mant_HD_Jornal, Period_Mant) VALUES
    ('Alero', 2.376, 2.266, 2.2, 2.266, 2.332, 2.464, 2.75, 1.996, 1.903, 1.848, 1.903, 1.959, 2.07, 2.31, 0.054, 0.052, 0.05, 0.052, 0.053, 0.056, 0.062, 0.045, 0.043, 0.042, 0.043, 0.045, 0.047, 0.052, 0.08, 0.08, 0.04, 0.01, 0.01, 0.0, 5.0),
    ('Celosía', 3.456, 3.296, 3.2, 3.296, 3.392, 3.584, 4.0, 2.903, 2.769, 2.688, 2.769, 2.849, 3.011, 3.36, 0.086, 0.082, 0.08, 0.082, 0.085, 0.09, 0.1, 0.073, 0.069, 0.067, 0.069, 0.071, 0.075, 0.084, 0.1, 0.1, 0.05, 0.01, 0.01, 0.0, 5.0),
    ('Vidrio de control solar', 1.728, 1.648, 1.6, 1.648, 1.696, 1.792, 2.0, 1.452, 1.384, 1.344, 1.384, 1.425, 1.505, 1.68, 0.022, 0.021, 0.02, 0.021, 0.021, 0.022, 0.025, 0.018, 0.017, 0.017, 0.017, 0.018, 0.019, 0.021, 0.06, 0.06, 0.02, 0.01, 0.01, 0.0, 5.0),
    ('Lámina de control solar', 0.648, 0.618, 0.6, 0.618, 0.636, 0.672, 0.75, 0.544, 0.519, 0.504, 0.519, 0.534, 0.564, 0.63, 0.648, 0.618, 0.6, 0.618, 0.636, 0.672, 0.75, 0.544, 0.519, 0.504, 0.519, 0.534, 0.564, 0.63, 0.03, 0.03, 0.0, 0.01, 0.01, 0.0, 8.0);

-- ===========================================================================================
-- Lighting systems. For each building type T: Q_T = installed load in W/m2 and Area_T = m2
-- lit by one luminaire. Vida_Util in hours; lamp and luminaire prices in CLP; labour in days
-- per luminaire (Rep_ = lamp replacement).
-- ===========================================================================================
CREATE TABLE Luminarias (
    Sistema VARCHAR(60) NOT NULL PRIMARY KEY,
    Q_Educación DOUBLE NOT NULL,
    Area_Educación DOUBLE NOT NULL,
    Q_Oficina DOUBLE NOT NULL,
    Area_Oficina DOUBLE NOT NULL,
    Q_Salud DOUBLE NOT NULL,
    Area_Salud DOUBLE NOT NULL,
    Vida_Util DOUBLE NOT NULL,
    Costo_Lamp DOUBLE NOT NULL,
    Costo_Lum DOUBLE NOT NULL,
    Costo_Social_Lamp DOUBLE NOT NULL,
    Costo_Social_Lum DOUBLE NOT NULL,
    Ejec_HD_Maestro DOUBLE NOT NULL,
    Ejec_HD_Ayte DOUBLE NOT NULL,
    Ejec_HD_Jornal DOUBLE NOT NULL,
    Rep_HD_Maestro DOUBLE NOT NULL,
    Rep_HD_Ayte DOUBLE NOT NULL,
    Rep_HD_Jornal DOUBLE NOT NULL
);

INSERT INTO Luminarias (Sistema, Q_Educación, Area_Educación, Q_Oficina, Area_Oficina, Q_Salud, Area_Salud, Vida_Util, Costo_Lamp, Costo_Lum, Costo_Social_Lamp, Costo_Social_Lum, Ejec_HD_Maestro, Ejec_HD_Ayte, Ejec_HD_Jornal, Rep_HD_Maestro, Rep_HD_Ayte, Rep_HD_Jornal) VALUES
    ('Lámpara LED 18W', 7.2, 2.5, 6.0, 3.0, 9.0, 2.0, 50000.0, 4500.0, 28000.0, 3780, 23520, 0.05, 0.05, 0.0, 0.02, 0.0, 0.0),
    ('Panel LED 40W', 6.7, 6.0, 5.7, 7.0, 8.0, 5.0, 50000.0, 38000.0, 8000.0, 31920, 6720, 0.05, 0.05, 0.0, 0.03, 0.0, 0.0),
    ('Tubo fluorescente T8 2x36W', 12.3, 6.5, 10.0, 8.0, 14.5, 5.5, 15000.0, 5000.0, 22000.0, 4200, 18480, 0.05, 0.05, 0.0, 0.02, 0.0, 0.0),
    ('Lámpara fluorescente compacta 2x26W', 12.4, 4.5, 10.2, 5.5, 14.0, 4.0, 10000.0, 6000.0, 15000.0, 5040, 12600, 0.05, 0.05, 0.0, 0.02, 0.0, 0.0);

-- ===========================================================================================
-- Mechanical ventilation with airtight envelope ("Sí") or without ("No"). Infilt_<zone> is the
-- airtightness reached (m3/h per m2 at 50 Pa, same unit as Soluciones.Hermeticidad). Costs in
-- UF per m2 of useful floor area.
-- ===========================================================================================
CREATE TABLE Sist_Vent (
    Sist_Vent VARCHAR(20) NOT NULL PRIMARY KEY,
    Infilt_1 DOUBLE NOT NULL,
    Infilt_2 DOUBLE NOT NULL,
    Infilt_3 DOUBLE NOT NULL,
    Infilt_4 DOUBLE NOT NULL,
    Infilt_5 DOUBLE NOT NULL,
    Infilt_6 DOUBLE NOT NULL,
    Infilt_7 DOUBLE NOT NULL,
    Costo DOUBLE NOT NULL,
    Costo_Social DOUBLE NOT NULL,
    Ejec_HD_Maestro DOUBLE NOT NULL,
    Ejec_HD_Ayte DOUBLE NOT NULL,
    Ejec_HD_Jornal DOUBLE NOT NULL,
    Costo_Mant DOUBLE NOT NULL,
    Costo_Social_Mant DOUBLE NOT NULL,
    Mant_HD_Maestro DOUBLE NOT NULL,
    Mant_HD_Ayte DOUBLE NOT NULL,
    Mant_HD_Jornal DOUBLE NOT NULL,
    Period_Mant DOUBLE NOT NULL
);

INSERT INTO Sist_Vent (Sist_Vent, Infilt_1, Infilt_2, Infilt_3, Infilt_4, Infilt_5, Infilt_6, Infilt_7, Costo, Costo_Social, Ejec_HD_Maestro, Ejec_HD_Ayte, Ejec_HD_Jornal, Costo_Mant, Costo_Social_Mant, Mant_HD_Maestro, Mant_HD_Ayte, Mant_HD_Jornal, Period_Mant) VALUES
    ('Sí', 7.0, 6.0, 5.0, 4.5, 4.0, 3.5, 3.0, 1.1, 0.924, 0.02, 0.02, 0.01, 0.015, 0.0126, 0.002, 0.002, 0.0, 1.0),
    ('No', 9.0, 8.0, 7.0, 6.5, 6.0, 5.5, 5.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0);

-- ===========================================================================================
-- Maximum solar factor of glazing by orientation and window share of the facade (band
-- Porc_Vanos_Min < % <= Porc_Vanos_Max, numeric), for buildings with high (_Alta) and low
-- (_Baja, under 0.1 occupants per m2) internal loads. Orientations N, NE, E, S, O (west), NO.
-- ===========================================================================================
CREATE TABLE FSM_Vanos_Alta (
    Orientacion VARCHAR(2) NOT NULL,
    Porc_Vanos_Min DOUBLE NOT NULL,
    Porc_Vanos_Max DOUBLE NOT NULL,
    FSM_1 DOUBLE,
    FSM_2 DOUBLE,
    FSM_3 DOUBLE,
    FSM_4 DOUBLE,
    FSM_5 DOUBLE,
    FSM_6 DOUBLE,
    FSM_7 DOUBLE,
    PRIMARY KEY (Orientacion, Porc_Vanos_Min)
);

INSERT INTO FSM_Vanos_Alta (Orientacion, Porc_Vanos_Min, Porc_Vanos_Max, FSM_1, FSM_2, FSM_3, FSM_4, FSM_5, FSM_6, FSM_7) VALUES
    ('N', 0.0, 20.0, 0.87, 0.87, 0.87, 0.87, 0.87, 0.87, 0.87),
    ('N', 20.0, 40.0, 0.6, 0.65, 0.6, 0.7, 0.75, 0.8, 0.87),
    ('N', 40.0, 60.0, 0.45, 0.5, 0.45, 0.55, 0.6, 0.68, 0.75),
    ('N', 60.0, 80.0, 0.38, 0.42, 0.38, 0.47, 0.52, 0.58, 0.65),
    ('N', 80.0, 100.0, 0.32, 0.36, 0.32, 0.4, 0.45, 0.5, 0.55),
    ('NE', 0.0, 20.0, 0.87, 0.87, 0.87, 0.87, 0.87, 0.87, 0.87),
    ('NE', 20.0, 40.0, 0.6, 0.65, 0.6, 0.7, 0.75, 0.8, 0.87),
    ('NE', 40.0, 60.0, 0.45, 0.5, 0.45, 0.55, 0.6, 0.68, 0.75),
    ('NE', 60.0, 80.0, 0.38, 0.42, 0.38, 0.47, 0.52, 0.58, 0.65),
    ('NE', 80.0, 100.0, 0.32, 0.36, 0.32, 0.4, 0.45, 0.5, 0.55),
    ('E', 0.0, 20.0, 0.84, 0.84, 0.84, 0.84, 0.84, 0.84, 0.84),
    ('E', 20.0, 40.0, 0.57, 0.62, 0.57, 0.67, 0.72, 0.77, 0.84),
    ('E', 40.0, 60.0, 0.42, 0.47, 0.42, 0.52, 0.57, 0.65, 0.72),
    ('E', 60.0, 80.0, 0.35, 0.39, 0.35, 0.44, 0.49, 0.55, 0.62),
    ('E', 80.0, 100.0, 0.29, 0.33, 0.29, 0.37, 0.42, 0.47, 0.52),
    ('S', 0.0, 20.0, 0.87, 0.87, 0.87, 0.87, 0.87, 0.87, 0.87),
    ('S', 20.0, 40.0, 0.87, 0.87, 0.87, 0.87, 0.87, 0.87, 0.87),
    ('S', 40.0, 60.0, 0.87, 0.87, 0.87, 0.87, 0.87, 0.87, 0.87),
    ('S', 60.0, 80.0, 0.87, 0.87, 0.87, 0.87, 0.87, 0.87, 0.87),
    ('S', 80.0, 100.0, 0.87, 0.87, 0.87, 0.87, 0.87, 0.87, 0.87),
    ('O', 0.0, 20.0, 0.84, 0.84, 0.84, 0.84, 0.84, 0.84, 0.84),
    ('O', 20.0, 40.0, 0.57, 0.62, 0.57, 0.67, 0.72, 0.77, 0.84),
    ('O', 40.0, 60.0, 0.42, 0.47, 0.42, 0.52, 0.57, 0.65, 0.72),
    ('O', 60.0, 80.0, 0.35, 0.39, 0.35, 0.44, 0.49, 0.55, 0.62),
    ('O', 80.0, 100.0, 0.29, 0.33, 0.29, 0.37, 0.42, 0.47, 0.52),
    ('NO', 0.0, 20.0, 0.87, 0.87, 0.87, 0.87, 0.87, 0.87, 0.87),
    ('NO', 20.0, 40.0, 0.6, 0.65, 0.6, 0.7, 0.75, 0.8, 0.87),
    ('NO', 40.0, 60.0, 0.45, 0.5, 0.45, 0.55, 0.6, 0.68, 0.75),
    ('NO', 60.0, 80.0, 0.38, 0.42, 0.38, 0.47, 0.52, 0.58, 0.65),
    ('NO', 80.0, 100.0, 0.32, 0.36, 0.32, 0.4, 0.45, 0.5, 0.55);

CREATE TABLE FSM_Vanos_Baja (
    Orientacion VARCHAR(2) NOT NULL,
    Porc_Vanos_Min DOUBLE NOT NULL,
    Porc_Vanos_Max DOUBLE NOT NULL,
    FSM_1 DOUBLE,
    FSM_2 DOUBLE,
    FSM_3 DOUBLE,
    FSM_4 DOUBLE,
    FSM_5 DOUBLE,
    FSM_6 DOUBLE,
    FSM_7 DOUBLE,
    PRIMARY KEY (Orientacion, Porc_Vanos_Min)
);

INSERT INTO FSM_Vanos_Baja (Orientacion, Porc_Vanos_Min, Porc_Vanos_Max, FSM_1, FSM_2, FSM_3, FSM_4, FSM_5, FSM_6, FSM_7) VALUES
    ('N', 0.0, 20.0, 0.87, 0.87, 0.87, 0.87, 0.87, 0.87, 0.87),
    ('N', 20.0, 40.0, 0.7, 0.75, 0.7, 0.8, 0.85, 0.87, 0.87),
    ('N', 40.0, 60.0, 0.55, 0.6, 0.55, 0.65, 0.7, 0.78, 0.85),
    ('N', 60.0, 80.0, 0.48, 0.52, 0.48, 0.57, 0.62, 0.68, 0.75),
    ('N', 80.0, 100.0, 0.42, 0.46, 0.42, 0.5, 0.55, 0.6, 0.65),
    ('NE', 0.0, 20.0, 0.87, 0.87, 0.87, 0.87, 0.87, 0.87, 0.87),
    ('NE', 20.0, 40.0, 0.7, 0.75, 0.7, 0.8, 0.85, 0.87, 0.87),
    ('NE', 40.0, 60.0, 0.55, 0.6, 0.55, 0.65, 0.7, 0.78, 0.85),
    ('NE', 60.0, 80.0, 0.48, 0.52, 0.48, 0.57, 0.62, 0.68, 0.75),
    ('NE', 80.0, 100.0, 0.42, 0.46, 0.42, 0.5, 0.55, 0.6, 0.65),
    ('E', 0.0, 20.0, 0.87, 0.87, 0.87, 0.87, 0.87, 0.87, 0.87),
    ('E', 20.0, 40.0, 0.67, 0.72, 0.67, 0.77, 0.82, 0.87, 0.87),
    ('E', 40.0, 60.0, 0.52, 0.57, 0.52, 0.62, 0.67, 0.75, 0.82),
    ('E', 60.0, 80.0, 0.45, 0.49, 0.45, 0.54, 0.59, 0.65, 0.72),
    ('E', 80.0, 100.0, 0.39, 0.43, 0.39, 0.47, 0.52, 0.57, 0.62),
    ('S', 0.0, 20.0, 0.87, 0.87, 0.87, 0.87, 0.87, 0.87, 0.87),
    ('S', 20.0, 40.0, 0.87, 0.87, 0.87, 0.87, 0.87, 0.87, 0.87),
    ('S', 40.0, 60.0, 0.87, 0.87, 0.87, 0.87, 0.87, 0.87, 0.87),
    ('S', 60.0, 80.0, 0.87, 0.87, 0.87, 0.87, 0.87, 0.87, 0.87),
    ('S', 80.0, 100.0, 0.87, 0.87, 0.87, 0.87, 0.87, 0.87, 0.87),
    ('O', 0.0, 20.0, 0.87, 0.87, 0.87, 0.87, 0.87, 0.87, 0.87),
    ('O', 20.0, 40.0, 0.67, 0.72, 0.67, 0.77, 0.82, 0.87, 0.87),
    ('O', 40.0, 60.0, 0.52, 0.57, 0.52, 0.62, 0.67, 0.75, 0.82),
    ('O', 60.0, 80.0, 0.45, 0.49, 0.45, 0.54, 0.59, 0.65, 0.72),
    ('O', 80.0, 100.0, 0.39, 0.43, 0.39, 0.47, 0.52, 0.57, 0.62),
    ('NO', 0.0, 20.0, 0.87, 0.87, 0.87, 0.87, 0.87, 0.87, 0.87),
    ('NO', 20.0, 40.0, 0.7, 0.75, 0.7, 0.8, 0.85, 0.87, 0.87),
    ('NO', 40.0, 60.0, 0.55, 0.6, 0.55, 0.65, 0.7, 0.78, 0.85),
    ('NO', 60.0, 80.0, 0.48, 0.52, 0.48, 0.57, 0.62, 0.68, 0.75),
    ('NO', 80.0, 100.0, 0.42, 0.46, 0.42, 0.5, 0.55, 0.6, 0.65);

-- ===========================================================================================
-- Maximum U of windows (W/m2K) by orientation and window share band, for each zone. Every
-- limit is met by at least one Vanos pair.
-- ===========================================================================================
CREATE TABLE Ulim_Vanos (
    Orientacion VARCHAR(2) NOT NULL,
    Porc_Vanos_Min DOUBLE NOT NULL,
    Porc_Vanos_Max DOUBLE NOT NULL,
    Ulim_1 DOUBLE NOT NULL,
    Ulim_2 DOUBLE NOT NULL,
    Ulim_3 DOUBLE NOT NULL,
    Ulim_4 DOUBLE NOT NULL,
    Ulim_5 DOUBLE NOT NULL,
    Ulim_6 DOUBLE NOT NULL,
    Ulim_7 DOUBLE NOT NULL,
    PRIMARY KEY (Orientacion, Porc_Vanos_Min)
);

INSERT INTO Ulim_Vanos (Orientacion, Porc_Vanos_Min, Porc_Vanos_Max, Ulim_1, Ulim_2, Ulim_3, Ulim_4, Ulim_5, Ulim_6, Ulim_7) VALUES
    ('N', 0.0, 20.0, 5.8, 5.8, 5.8, 3.6, 3.0, 2.8, 2.4),
    ('N', 20.0, 40.0, 5.8, 3.6, 3.0, 2.8, 2.6, 2.4, 2.0),
    ('N', 40.0, 60.0, 4.0, 3.0, 2.7, 2.4, 2.2, 2.0, 1.8),
    ('N', 60.0, 80.0, 3.6, 2.7, 2.4, 2.1, 1.9, 1.7, 1.6),
    ('N', 80.0, 100.0, 3.3, 2.4, 2.1, 1.9, 1.7, 1.5, 1.4),
    ('NE', 0.0, 20.0, 5.8, 5.8, 5.8, 3.6, 3.0, 2.8, 2.4),
    ('NE', 20.0, 40.0, 5.8, 3.6, 3.0, 2.8, 2.6, 2.4, 2.0),
    ('NE', 40.0, 60.0, 4.0, 3.0, 2.7, 2.4, 2.2, 2.0, 1.8),
    ('NE', 60.0, 80.0, 3.6, 2.7, 2.4, 2.1, 1.9, 1.7, 1.6),
    ('NE', 80.0, 100.0, 3.3, 2.4, 2.1, 1.9, 1.7, 1.5, 1.4),
    ('E', 0.0, 20.0, 5.8, 5.8, 5.8, 3.6, 3.0, 2.8, 2.4),
    ('E', 20.0, 40.0, 5.8, 3.6, 3.0, 2.8, 2.6, 2.4, 2.0),
    ('E', 40.0, 60.0, 4.0, 3.0, 2.7, 2.4, 2.2, 2.0, 1.8),
    ('E', 60.0, 80.0, 3.6, 2.7, 2.4, 2.1, 1.9, 1.7, 1.6),
    ('E', 80.0, 100.0, 3.3, 2.4, 2.1, 1.9, 1.7, 1.5, 1.4),
    ('S', 0.0, 20.0, 5.8, 5.8, 5.8, 3.6, 3.0, 2.8, 2.4),
    ('S', 20.0, 40.0, 5.8, 3.6, 3.0, 2.8, 2.6, 2.4, 2.0),
    ('S', 40.0, 60.0, 4.0, 3.0, 2.7, 2.4, 2.2, 2.0, 1.8),
    ('S', 60.0, 80.0, 3.6, 2.7, 2.4, 2.1, 1.9, 1.7, 1.6),
    ('S', 80.0, 100.0, 3.3, 2.4, 2.1, 1.9, 1.7, 1.5, 1.4),
    ('O', 0.0, 20.0, 5.8, 5.8, 5.8, 3.6, 3.0, 2.8, 2.4),
    ('O', 20.0, 40.0, 5.8, 3.6, 3.0, 2.8, 2.6, 2.4, 2.0),
    ('O', 40.0, 60.0, 4.0, 3.0, 2.7, 2.4, 2.2, 2.0, 1.8),
    ('O', 60.0, 80.0, 3.6, 2.7, 2.4, 2.1, 1.9, 1.7, 1.6),
    ('O', 80.0, 100.0, 3.3, 2.4, 2.1, 1.9, 1.7, 1.5, 1.4),
    ('NO', 0.0, 20.0, 5.8, 5.8, 5.8, 3.6, 3.0, 2.8, 2.4),
    ('NO', 20.0, 40.0, 5.8, 3.6, 3.0, 2.8, 2.6, 2.4, 2.0),
    ('NO', 40.0, 60.0, 4.0, 3.0, 2.7, 2.4, 2.2, 2.0, 1.8),
    ('NO', 60.0, 80.0, 3.6, 2.7, 2.4, 2.1, 1.9, 1.7, 1.6),
    ('NO', 80.0, 100.0, 3.3, 2.4, 2.1, 1.9, 1.7, 1.5, 1.4);

-- ===========================================================================================
-- Maximum U (W/m2K, never 0 or NULL) of opaque elements for each zone: Muros walls, Cubierta
-- roofs, Piso-Terr floors on ground, Cerr-Terr walls against the ground, Piso-Vent ventilated
-- floors.
-- ===========================================================================================
CREATE TABLE Ulim_Cerr (
    Cerramiento VARCHAR(20) NOT NULL PRIMARY KEY,
    Ulim_1 DOUBLE NOT NULL,
    Ulim_2 DOUBLE NOT NULL,
    Ulim_3 DOUBLE NOT NULL,
    Ulim_4 DOUBLE NOT NULL,
    Ulim_5 DOUBLE NOT NULL,
    Ulim_6 DOUBLE NOT NULL,
    Ulim_7 DOUBLE NOT NULL
);

INSERT INTO Ulim_Cerr (Cerramiento, Ulim_1, Ulim_2, Ulim_3, Ulim_4, Ulim_5, Ulim_6, Ulim_7) VALUES
    ('Muros', 1.6, 1.2, 0.9, 0.7, 0.6, 0.5, 0.4),
    ('Cubierta', 0.8, 0.6, 0.47, 0.38, 0.33, 0.28, 0.25),
    ('Piso-Terr', 2.0, 1.5, 1.2, 1.0, 0.8, 0.6, 0.5),
    ('Cerr-Terr', 2.0, 1.5, 1.2, 1.0, 0.8, 0.6, 0.5),
    ('Piso-Vent', 3.0, 0.87, 0.7, 0.6, 0.5, 0.39, 0.32);

-- ===========================================================================================
-- Overhangs: length (Factor_L) and distance above the window (Factor_D) relative to the window
-- height, with the solar factor they give per orientation (south facades are never shaded).
-- ===========================================================================================
CREATE TABLE Dim_Aleros (
    Factor_L DOUBLE NOT NULL,
    Factor_D DOUBLE NOT NULL,
    FS_N DOUBLE,
    FS_NE DOUBLE,
    FS_E DOUBLE,
    FS_O DOUBLE,
    FS_NO DOUBLE
);

INSERT INTO Dim_Aleros (Factor_L, Factor_D, FS_N, FS_NE, FS_E, FS_O, FS_NO) VALUES
    (0.25, 0.1, 0.85, 0.88, 0.93, 0.93, 0.88),
    (0.5, 0.1, 0.7, 0.77, 0.86, 0.86, 0.77),
    (0.75, 0.1, 0.58, 0.68, 0.8, 0.8, 0.68),
    (1.0, 0.1, 0.48, 0.6, 0.75, 0.75, 0.6),
    (1.5, 0.1, 0.36, 0.5, 0.68, 0.68, 0.5);

-- ===========================================================================================
-- Louvres: slat angle in degrees and the solar factor it gives per orientation.
-- ===========================================================================================
CREATE TABLE Ang_Celosias (
    Angulo DOUBLE NOT NULL,
    FS_N DOUBLE,
    FS_NE DOUBLE,
    FS_E DOUBLE,
    FS_O DOUBLE,
    FS_NO DOUBLE
);

INSERT INTO Ang_Celosias (Angulo, FS_N, FS_NE, FS_E, FS_O, FS_NO) VALUES
    (0.0, 0.9, 0.9, 0.9, 0.9, 0.9),
    (15.0, 0.75, 0.78, 0.82, 0.82, 0.78),
    (30.0, 0.6, 0.64, 0.7, 0.7, 0.64),
    (45.0, 0.45, 0.5, 0.58, 0.58, 0.5),
    (60.0, 0.32, 0.37, 0.45, 0.45, 0.37),
    (75.0, 0.2, 0.25, 0.32, 0.32, 0.25);

-- ===========================================================================================
-- Labour price in UF per day, one column per region (region name with "_" for spaces). The
-- program reads the rows by position with no ORDER BY: row 1 jornal (labourer), row 2 ayudante
-- (helper), row 3 maestro (tradesman). Exactly three rows, inserted in this order, never
-- updated, and no index on the region columns.
-- ===========================================================================================
CREATE TABLE Costos_MO (
    Cargo VARCHAR(20) NOT NULL,
    Región_Metropolitana_de_Santiago DOUBLE NOT NULL,
    Región_de_Valparaíso DOUBLE NOT NULL,
    Región_del_Biobío DOUBLE NOT NULL,
    Región_de_La_Araucanía DOUBLE NOT NULL
);

INSERT INTO Costos_MO (Cargo, Región_Metropolitana_de_Santiago, Región_de_Valparaíso, Región_del_Biobío, Región_de_La_Araucanía) VALUES
    ('Jornal', 0.95, 0.9, 0.88, 0.85);

INSERT INTO Costos_MO (Cargo, Región_Metropolitana_de_Santiago, Región_de_Valparaíso, Región_del_Biobío, Región_de_La_Araucanía) VALUES
    ('Ayudante', 1.15, 1.1, 1.06, 1.02);

INSERT INTO Costos_MO (Cargo, Región_Metropolitana_de_Santiago, Región_de_Valparaíso, Región_del_Biobío, Región_de_La_Araucanía) VALUES
    ('Maestro', 1.55, 1.5, 1.45, 1.4);

-- ===========================================================================================
-- 2. Hourly series, generated here (illustrative, not measured). For hour h = 0..8759:
--    day d = h/24 (0 = 1 January), hour of day t = MOD(h,24), solar time at mid-hour;
--    declination = 23.45 deg * sin(2 pi (285 + d) / 365); hour angle = 15 deg * (t + 0.5 - 12);
--    season s = cos(2 pi (d - 15) / 365) (1 in mid-January, southern summer);
--    temperature = TMED + TANUAL*s + TDIA*(0.85 + 0.15 s)*cos(2 pi (t - 15) / 24);
--    sun vector (east, north, up) for the commune latitude (south); clearness k = KCMED +
--    KCAMP*s; direct normal = 1000 k sqrt(up), diffuse = (60 + 150 (1 - k)) sqrt(up), both 0
--    with the sun below the horizon; GHI = direct*up + diffuse; Rad_WRF = 0.96 GHI;
--    vertical facade = direct*max(cos incidence, 0) + diffuse/2 + 0.2*GHI/2;
--    PV = 0.3 kWp * 0.85 * irradiance on a north-facing panel tilted at the latitude / 1000.
-- AUX_* are helper tables, dropped at the end of this section.
-- ===========================================================================================
CREATE TABLE AUX_DIGITO (D INTEGER NOT NULL);
INSERT INTO AUX_DIGITO (D) VALUES (0), (1), (2), (3), (4), (5), (6), (7), (8), (9);

CREATE TABLE AUX_HORA (H INTEGER NOT NULL, DECL DOUBLE NOT NULL, OMEGA DOUBLE NOT NULL,
    S DOUBLE NOT NULL, CT DOUBLE NOT NULL);
INSERT INTO AUX_HORA (H, DECL, OMEGA, S, CT)
SELECT H,
       RADIANS(23.45) * SIN(2 * PI() * (285 + H / 24) / 365.0),
       RADIANS(15 * (MOD(H, 24) + 0.5 - 12)),
       COS(2 * PI() * (H / 24 - 15) / 365.0),
       COS(2 * PI() * (MOD(H, 24) - 15) / 24.0)
FROM (SELECT a.D + 10 * b.D + 100 * c.D + 1000 * e.D AS H
      FROM AUX_DIGITO a, AUX_DIGITO b, AUX_DIGITO c, AUX_DIGITO e) n
WHERE H < 8760;

-- Climate parameters per commune; LAT is Comunas.Latitud in decimal degrees (south positive).
CREATE TABLE AUX_CLIMA (COMUNA VARCHAR(60) NOT NULL, LAT DOUBLE NOT NULL, TMED DOUBLE NOT NULL,
    TANUAL DOUBLE NOT NULL, TDIA DOUBLE NOT NULL, KCMED DOUBLE NOT NULL, KCAMP DOUBLE NOT NULL);
INSERT INTO AUX_CLIMA (COMUNA, LAT, TMED, TANUAL, TDIA, KCMED, KCAMP) VALUES
    ('Santiago', 33.44, 14.5, 6.5, 6.5, 0.7, 0.14),
    ('Puente Alto', 33.61, 14.0, 6.5, 7.0, 0.7, 0.14),
    ('Valparaíso', 33.05, 14.0, 3.0, 3.0, 0.65, 0.13),
    ('Concepción', 36.83, 12.5, 3.8, 4.5, 0.6, 0.18),
    ('Temuco', 38.74, 11.8, 5.0, 6.0, 0.57, 0.2);

-- Sun position, temperature and beam/diffuse irradiance per commune and hour.
CREATE TABLE AUX_SOL (H INTEGER NOT NULL, COMUNA VARCHAR(60) NOT NULL, T DOUBLE NOT NULL,
    UP DOUBLE NOT NULL, EAST DOUBLE NOT NULL, NORTH DOUBLE NOT NULL, BETA DOUBLE NOT NULL,
    DNI DOUBLE NOT NULL, DHI DOUBLE NOT NULL);
INSERT INTO AUX_SOL (H, COMUNA, T, UP, EAST, NORTH, BETA, DNI, DHI)
SELECT H, COMUNA, T, UP, EAST, NORTH, BETA,
       CASE WHEN UP > 0 THEN 1000 * K * SQRT(UP) ELSE 0 END,
       CASE WHEN UP > 0 THEN (60 + 150 * (1 - K)) * SQRT(UP) ELSE 0 END
FROM (SELECT h.H, c.COMUNA,
             c.TMED + c.TANUAL * h.S + c.TDIA * (0.85 + 0.15 * h.S) * h.CT AS T,
             -SIN(RADIANS(c.LAT)) * SIN(h.DECL) + COS(RADIANS(c.LAT)) * COS(h.DECL) * COS(h.OMEGA) AS UP,
             -COS(h.DECL) * SIN(h.OMEGA) AS EAST,
             COS(RADIANS(c.LAT)) * SIN(h.DECL) + SIN(RADIANS(c.LAT)) * COS(h.DECL) * COS(h.OMEGA) AS NORTH,
             RADIANS(c.LAT) AS BETA,
             c.KCMED + c.KCAMP * h.S AS K
      FROM AUX_HORA h, AUX_CLIMA c) x;

-- Final values per commune and hour (rounded: 0.01 C, 0.1 W/m2, 0.0001 kWh).
CREATE TABLE AUX_SERIE (H INTEGER NOT NULL, COMUNA VARCHAR(60) NOT NULL, T DOUBLE NOT NULL,
    GHI DOUBLE NOT NULL, WRF DOUBLE NOT NULL, RS DOUBLE NOT NULL, RO DOUBLE NOT NULL,
    RNO DOUBLE NOT NULL, RN DOUBLE NOT NULL, RNE DOUBLE NOT NULL, RE DOUBLE NOT NULL,
    PV DOUBLE NOT NULL);
-- Facades (RS south, RO west, RNO north-west, RN north, RNE north-east, RE east): the cosine of
-- incidence on a vertical wall is the sun vector times the outward normal (east, north).
INSERT INTO AUX_SERIE (H, COMUNA, T, GHI, WRF, RS, RO, RNO, RN, RNE, RE, PV)
SELECT H, COMUNA,
       FLOOR(T * 100 + 0.5) / 100,
       FLOOR(G * 10 + 0.5) / 10,
       FLOOR(0.96 * G * 10 + 0.5) / 10,
       FLOOR((CASE WHEN -NORTH > 0 THEN DNI * (-NORTH) ELSE 0 END + 0.5 * DHI + 0.1 * G) * 10 + 0.5) / 10,
       FLOOR((CASE WHEN -EAST > 0 THEN DNI * (-EAST) ELSE 0 END + 0.5 * DHI + 0.1 * G) * 10 + 0.5) / 10,
       FLOOR((CASE WHEN -0.7071 * EAST + 0.7071 * NORTH > 0 THEN DNI * (-0.7071 * EAST + 0.7071 * NORTH) ELSE 0 END + 0.5 * DHI + 0.1 * G) * 10 + 0.5) / 10,
       FLOOR((CASE WHEN NORTH > 0 THEN DNI * (NORTH) ELSE 0 END + 0.5 * DHI + 0.1 * G) * 10 + 0.5) / 10,
       FLOOR((CASE WHEN 0.7071 * EAST + 0.7071 * NORTH > 0 THEN DNI * (0.7071 * EAST + 0.7071 * NORTH) ELSE 0 END + 0.5 * DHI + 0.1 * G) * 10 + 0.5) / 10,
       FLOOR((CASE WHEN EAST > 0 THEN DNI * (EAST) ELSE 0 END + 0.5 * DHI + 0.1 * G) * 10 + 0.5) / 10,
       FLOOR(0.3 * 0.85 / 1000 * (CASE WHEN NORTH * SIN(BETA) + UP * COS(BETA) > 0
                                    THEN DNI * (NORTH * SIN(BETA) + UP * COS(BETA)) ELSE 0 END
                               + DHI * (1 + COS(BETA)) / 2 + 0.2 * G * (1 - COS(BETA)) / 2) * 10000 + 0.5) / 10000
FROM (SELECT H, COMUNA, T, UP, EAST, NORTH, BETA, DNI, DHI,
             CASE WHEN UP > 0 THEN DNI * UP + DHI ELSE 0 END AS G
      FROM AUX_SOL) x;

-- One column per commune (each SUM adds the one matching value to zeros), rows inserted in
-- hour order.
INSERT INTO Temp (Hora, Santiago, Puente_Alto, Valparaíso, Concepción, Temuco)
SELECT H,
       SUM(CASE WHEN COMUNA = 'Santiago' THEN T ELSE 0 END),
       SUM(CASE WHEN COMUNA = 'Puente Alto' THEN T ELSE 0 END),
       SUM(CASE WHEN COMUNA = 'Valparaíso' THEN T ELSE 0 END),
       SUM(CASE WHEN COMUNA = 'Concepción' THEN T ELSE 0 END),
       SUM(CASE WHEN COMUNA = 'Temuco' THEN T ELSE 0 END)
FROM AUX_SERIE GROUP BY H ORDER BY H;

INSERT INTO GHI (Hora, Santiago, Puente_Alto, Valparaíso, Concepción, Temuco)
SELECT H,
       SUM(CASE WHEN COMUNA = 'Santiago' THEN GHI ELSE 0 END),
       SUM(CASE WHEN COMUNA = 'Puente Alto' THEN GHI ELSE 0 END),
       SUM(CASE WHEN COMUNA = 'Valparaíso' THEN GHI ELSE 0 END),
       SUM(CASE WHEN COMUNA = 'Concepción' THEN GHI ELSE 0 END),
       SUM(CASE WHEN COMUNA = 'Temuco' THEN GHI ELSE 0 END)
FROM AUX_SERIE GROUP BY H ORDER BY H;

INSERT INTO Rad_WRF (Hora, Santiago, Puente_Alto, Valparaíso, Concepción, Temuco)
SELECT H,
       SUM(CASE WHEN COMUNA = 'Santiago' THEN WRF ELSE 0 END),
       SUM(CASE WHEN COMUNA = 'Puente Alto' THEN WRF ELSE 0 END),
       SUM(CASE WHEN COMUNA = 'Valparaíso' THEN WRF ELSE 0 END),
       SUM(CASE WHEN COMUNA = 'Concepción' THEN WRF ELSE 0 END),
       SUM(CASE WHEN COMUNA = 'Temuco' THEN WRF ELSE 0 END)
FROM AUX_SERIE GROUP BY H ORDER BY H;

INSERT INTO Rad_S (Hora, Santiago, Puente_Alto, Valparaíso, Concepción, Temuco)
SELECT H,
       SUM(CASE WHEN COMUNA = 'Santiago' THEN RS ELSE 0 END),
       SUM(CASE WHEN COMUNA = 'Puente Alto' THEN RS ELSE 0 END),
       SUM(CASE WHEN COMUNA = 'Valparaíso' THEN RS ELSE 0 END),
       SUM(CASE WHEN COMUNA = 'Concepción' THEN RS ELSE 0 END),
       SUM(CASE WHEN COMUNA = 'Temuco' THEN RS ELSE 0 END)
FROM AUX_SERIE GROUP BY H ORDER BY H;

INSERT INTO Rad_O (Hora, Santiago, Puente_Alto, Valparaíso, Concepción, Temuco)
SELECT H,
       SUM(CASE WHEN COMUNA = 'Santiago' THEN RO ELSE 0 END),
       SUM(CASE WHEN COMUNA = 'Puente Alto' THEN RO ELSE 0 END),
       SUM(CASE WHEN COMUNA = 'Valparaíso' THEN RO ELSE 0 END),
       SUM(CASE WHEN COMUNA = 'Concepción' THEN RO ELSE 0 END),
       SUM(CASE WHEN COMUNA = 'Temuco' THEN RO ELSE 0 END)
FROM AUX_SERIE GROUP BY H ORDER BY H;

INSERT INTO Rad_NO (Hora, Santiago, Puente_Alto, Valparaíso, Concepción, Temuco)
SELECT H,
       SUM(CASE WHEN COMUNA = 'Santiago' THEN RNO ELSE 0 END),
       SUM(CASE WHEN COMUNA = 'Puente Alto' THEN RNO ELSE 0 END),
       SUM(CASE WHEN COMUNA = 'Valparaíso' THEN RNO ELSE 0 END),
       SUM(CASE WHEN COMUNA = 'Concepción' THEN RNO ELSE 0 END),
       SUM(CASE WHEN COMUNA = 'Temuco' THEN RNO ELSE 0 END)
FROM AUX_SERIE GROUP BY H ORDER BY H;

INSERT INTO Rad_N (Hora, Santiago, Puente_Alto, Valparaíso, Concepción, Temuco)
SELECT H,
       SUM(CASE WHEN COMUNA = 'Santiago' THEN RN ELSE 0 END),
       SUM(CASE WHEN COMUNA = 'Puente Alto' THEN RN ELSE 0 END),
       SUM(CASE WHEN COMUNA = 'Valparaíso' THEN RN ELSE 0 END),
       SUM(CASE WHEN COMUNA = 'Concepción' THEN RN ELSE 0 END),
       SUM(CASE WHEN COMUNA = 'Temuco' THEN RN ELSE 0 END)
FROM AUX_SERIE GROUP BY H ORDER BY H;

INSERT INTO Rad_NE (Hora, Santiago, Puente_Alto, Valparaíso, Concepción, Temuco)
SELECT H,
       SUM(CASE WHEN COMUNA = 'Santiago' THEN RNE ELSE 0 END),
       SUM(CASE WHEN COMUNA = 'Puente Alto' THEN RNE ELSE 0 END),
       SUM(CASE WHEN COMUNA = 'Valparaíso' THEN RNE ELSE 0 END),
       SUM(CASE WHEN COMUNA = 'Concepción' THEN RNE ELSE 0 END),
       SUM(CASE WHEN COMUNA = 'Temuco' THEN RNE ELSE 0 END)
FROM AUX_SERIE GROUP BY H ORDER BY H;

INSERT INTO Rad_E (Hora, Santiago, Puente_Alto, Valparaíso, Concepción, Temuco)
SELECT H,
       SUM(CASE WHEN COMUNA = 'Santiago' THEN RE ELSE 0 END),
       SUM(CASE WHEN COMUNA = 'Puente Alto' THEN RE ELSE 0 END),
       SUM(CASE WHEN COMUNA = 'Valparaíso' THEN RE ELSE 0 END),
       SUM(CASE WHEN COMUNA = 'Concepción' THEN RE ELSE 0 END),
       SUM(CASE WHEN COMUNA = 'Temuco' THEN RE ELSE 0 END)
FROM AUX_SERIE GROUP BY H ORDER BY H;

INSERT INTO PV (Hora, Santiago, Puente_Alto, Valparaíso, Concepción, Temuco)
SELECT H,
       SUM(CASE WHEN COMUNA = 'Santiago' THEN PV ELSE 0 END),
       SUM(CASE WHEN COMUNA = 'Puente Alto' THEN PV ELSE 0 END),
       SUM(CASE WHEN COMUNA = 'Valparaíso' THEN PV ELSE 0 END),
       SUM(CASE WHEN COMUNA = 'Concepción' THEN PV ELSE 0 END),
       SUM(CASE WHEN COMUNA = 'Temuco' THEN PV ELSE 0 END)
FROM AUX_SERIE GROUP BY H ORDER BY H;

DROP TABLE AUX_SERIE;
DROP TABLE AUX_SOL;
DROP TABLE AUX_CLIMA;
DROP TABLE AUX_HORA;
DROP TABLE AUX_DIGITO;

-- ===========================================================================================
-- 3. Users and access, as HerramientaECSEFXMLController.initialize expects: it connects with
--    jdbc:derby:<dir>ECSEdb;encryptedData=true;encryptionKey=... (Derby ignores those two
--    attributes: the database is not encrypted) as RootECSEdb, resets the password of
--    readonlyECSE with SYSCS_UTIL.SYSCS_RESET_PASSWORD (owner only), then reconnects as
--    readonlyECSE and only reads, every table qualified with ROOTECSEDB.
-- NATIVE authentication: the first user created must be the database owner; creating it turns
-- on NATIVE::LOCAL authentication and SQL authorization for the next boot. Passwords do not
-- expire (the program sends fixed passwords).
-- ===========================================================================================
CALL SYSCS_UTIL.SYSCS_CREATE_USER('RootECSEdb', 'ROOT_PASSWORD_PLACEHOLDER');
CALL SYSCS_UTIL.SYSCS_CREATE_USER('readonlyECSE', 'READONLY_PASSWORD_PLACEHOLDER');
CALL SYSCS_UTIL.SYSCS_SET_DATABASE_PROPERTY('derby.authentication.native.passwordLifetimeMillis', '0');
CALL SYSCS_UTIL.SYSCS_SET_DATABASE_PROPERTY('derby.database.sqlAuthorization', 'true');

-- GRANT is only accepted once SQL authorization is in force, i.e. after a reboot. ij can only
-- restart the whole Derby engine without naming the database, and then reconnects to
-- "ECSEdb" relative to derby.system.home, which is therefore pointed at the folder that holds
-- the database, taken from the ij.database URL that created it (text between "jdbc:derby:"
-- and the first ";", without the final "ECSEdb"). The two helper functions call
-- java.lang.System and are dropped before the restart.
CREATE FUNCTION AUX_PROP_GET (K VARCHAR(128)) RETURNS VARCHAR(2000)
    LANGUAGE JAVA PARAMETER STYLE JAVA NO SQL EXTERNAL NAME 'java.lang.System.getProperty';
CREATE FUNCTION AUX_PROP_SET (K VARCHAR(128), V VARCHAR(2000)) RETURNS VARCHAR(2000)
    LANGUAGE JAVA PARAMETER STYLE JAVA NO SQL EXTERNAL NAME 'java.lang.System.setProperty';
VALUES AUX_PROP_SET('derby.system.home', COALESCE(
    (SELECT SUBSTR(U, 12, P - 18) FROM (VALUES (AUX_PROP_GET('ij.database'),
         LOCATE(';', AUX_PROP_GET('ij.database') || ';'))) AS X (U, P)
     WHERE U LIKE 'jdbc:derby:%' AND P > 18 AND SUBSTR(U, P - 6, 6) = 'ECSEdb'),
    AUX_PROP_GET('derby.system.home'), AUX_PROP_GET('user.dir')));
DROP FUNCTION AUX_PROP_SET;
DROP FUNCTION AUX_PROP_GET;

-- ij answers the next line with the expected message "XJ015: Derby system shutdown.", which
-- confirms the restart; the CONNECT after it boots the database again with NATIVE
-- authentication and SQL authorization in force.
CONNECT 'jdbc:derby:;shutdown=true';
CONNECT 'jdbc:derby:ECSEdb;user=RootECSEdb;password=ROOT_PASSWORD_PLACEHOLDER';
SET SCHEMA ROOTECSEDB;

-- Read access for the program's connection (and nothing else: readonlyECSE cannot write).
GRANT SELECT ON ROOTECSEDB.Zonas_Climaticas TO readonlyECSE;
GRANT SELECT ON ROOTECSEDB.Comunas TO readonlyECSE;
GRANT SELECT ON ROOTECSEDB.Usos TO readonlyECSE;
GRANT SELECT ON ROOTECSEDB.Ocup_Mensual TO readonlyECSE;
GRANT SELECT ON ROOTECSEDB.Ocup_Semanal TO readonlyECSE;
GRANT SELECT ON ROOTECSEDB.Ocup_Horaria TO readonlyECSE;
GRANT SELECT ON ROOTECSEDB.Temp TO readonlyECSE;
GRANT SELECT ON ROOTECSEDB.GHI TO readonlyECSE;
GRANT SELECT ON ROOTECSEDB.Rad_WRF TO readonlyECSE;
GRANT SELECT ON ROOTECSEDB.Rad_S TO readonlyECSE;
GRANT SELECT ON ROOTECSEDB.Rad_O TO readonlyECSE;
GRANT SELECT ON ROOTECSEDB.Rad_NO TO readonlyECSE;
GRANT SELECT ON ROOTECSEDB.Rad_N TO readonlyECSE;
GRANT SELECT ON ROOTECSEDB.Rad_NE TO readonlyECSE;
GRANT SELECT ON ROOTECSEDB.Rad_E TO readonlyECSE;
GRANT SELECT ON ROOTECSEDB.PV TO readonlyECSE;
GRANT SELECT ON ROOTECSEDB.F_Correc_Rad_Incl TO readonlyECSE;
GRANT SELECT ON ROOTECSEDB.Energias TO readonlyECSE;
GRANT SELECT ON ROOTECSEDB.Eqs_ACS TO readonlyECSE;
GRANT SELECT ON ROOTECSEDB.Eqs_Calef TO readonlyECSE;
GRANT SELECT ON ROOTECSEDB.Eqs_Refri TO readonlyECSE;
GRANT SELECT ON ROOTECSEDB.Colectores_Solares TO readonlyECSE;
GRANT SELECT ON ROOTECSEDB.Aislaciones TO readonlyECSE;
GRANT SELECT ON ROOTECSEDB.Soluciones TO readonlyECSE;
GRANT SELECT ON ROOTECSEDB.Vanos TO readonlyECSE;
GRANT SELECT ON ROOTECSEDB.Costos_Prot_Sol TO readonlyECSE;
GRANT SELECT ON ROOTECSEDB.Luminarias TO readonlyECSE;
GRANT SELECT ON ROOTECSEDB.Sist_Vent TO readonlyECSE;
GRANT SELECT ON ROOTECSEDB.FSM_Vanos_Alta TO readonlyECSE;
GRANT SELECT ON ROOTECSEDB.FSM_Vanos_Baja TO readonlyECSE;
GRANT SELECT ON ROOTECSEDB.Ulim_Vanos TO readonlyECSE;
GRANT SELECT ON ROOTECSEDB.Ulim_Cerr TO readonlyECSE;
GRANT SELECT ON ROOTECSEDB.Dim_Aleros TO readonlyECSE;
GRANT SELECT ON ROOTECSEDB.Ang_Celosias TO readonlyECSE;
GRANT SELECT ON ROOTECSEDB.Costos_MO TO readonlyECSE;

CALL SYSCS_UTIL.SYSCS_CHECKPOINT_DATABASE();
